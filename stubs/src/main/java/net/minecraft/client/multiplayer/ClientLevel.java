// Stand-in for Minecraft's ClientLevel: in singleplayer, a view of the server level's entities, biomes and time.
package net.minecraft.client.multiplayer;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.phys.AABB;

public class ClientLevel {
    private final ServerLevel server;
    /**
     * Reads the server level directly; Minecraft's ClientLevel keeps its own copy, filled from
     * network packets.
     */
    public ClientLevel(ServerLevel server) { this.server = server; }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) { return this.server.getEntitiesOfClass(type, area, filter); }
    public Holder<Biome> getBiome(BlockPos pos) { return this.server.getBiome(pos); }
    public long getDefaultClockTime() { return this.server.getDefaultClockTime(); }
}
