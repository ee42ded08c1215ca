// Stand-in for Minecraft's LocalPlayer: in singleplayer, the client's view of the server player.
package net.minecraft.client.player;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public class LocalPlayer {
    public final ServerPlayer serverPlayer;
    /**
     * Answers from the server player, where Minecraft's LocalPlayer is its own client-side entity.
     */
    public LocalPlayer(ServerPlayer serverPlayer) { this.serverPlayer = serverPlayer; }
    public boolean isAlive() { return this.serverPlayer.isAlive(); }
    public AABB getBoundingBox() { return this.serverPlayer.getBoundingBox(); }
    public double distanceToSqr(Entity entity) { return this.serverPlayer.distanceToSqr(entity); }
    public BlockPos blockPosition() { return this.serverPlayer.blockPosition(); }
    public RandomSource getRandom() { return this.serverPlayer.getRandom(); }
}
