// Stand-in for Minecraft's ServerLevel: the server's world; ticks its entities and keeps the particles it sent.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.gamerules.GameRules;

public class ServerLevel extends Level implements WorldGenLevel {
    private final long seed;
    private final GameRules gameRules = new GameRules();
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<Entity, Set<ServerPlayer>> seenBy = new HashMap<>();
    private long clockTime;
    public final List<Particle> particles = new ArrayList<>();

    public ServerLevel(long seed) {
        super(false, RandomSource.create(seed));
        this.seed = seed;
    }

    @Override
    public long getSeed() { return this.seed; }
    public GameRules getGameRules() { return this.gameRules; }
    @Override
    public List<ServerPlayer> players() { return this.players; }
    public long getDefaultClockTime() { return this.clockTime; }

    /**
     * Returns the player count and ignores spread and speed. Minecraft counts only the players
     * close enough to be sent the particles.
     */
    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        this.particles.add(new Particle(type, x, y, z, count));
        return this.players.size();
    }

    public void addNewPlayer(ServerPlayer player) {
        this.players.add(player);
    }

    public <T extends Entity> T spawnNaturally(EntityType<T> type, BlockPos pos) {
        T entity = type.create(this, EntitySpawnReason.NATURAL);
        entity.setPos(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D);
        if (!ServerEntityEvents.ALLOW_LOAD.invoker().allowLoad(entity, this, EntitySpawnReason.NATURAL, false)) return null;
        this.addFreshEntity(entity);
        return entity;
    }

    public void tick() {
        this.gameTime++;
        this.clockTime++;
        for (Entity entity : this.getAllEntities()) {
            if (entity instanceof Mob mob && !mob.isRemoved()) mob.checkDespawn();
            if (!entity.isRemoved()) entity.tick();
        }
        this.entities.removeIf(Entity::isRemoved);
        List<BlockPos> ticking = this.blocks.entrySet().stream().filter(e -> e.getValue().isRandomlyTicking()).map(Map.Entry::getKey).toList();
        // Makes a fixed three picks across the whole level. Minecraft ticks as many random blocks
        // per chunk section as the randomTickSpeed game rule says.
        for (int i = 0; i < 3 && !ticking.isEmpty(); i++) {
            BlockPos pos = ticking.get(this.getRandom().nextInt(ticking.size()));
            if (this.getBlockState(pos).isRandomlyTicking()) this.getBlockState(pos).randomTick(this, pos, this.getRandom());
        }
        for (Entity entity : new ArrayList<>(this.seenBy.keySet())) {
            for (ServerPlayer player : this.players) {
                // Uses straight 3D distance. Minecraft's tracker compares horizontal distance,
                // with the range also capped by view distance.
                boolean near = !entity.isRemoved() && entity.distanceTo(player) <= entity.getType().clientTrackingRange() * 16;
                if (near && this.seenBy.get(entity).add(player)) entity.startSeenByPlayer(player);
                else if (!near && this.seenBy.get(entity).remove(player)) entity.stopSeenByPlayer(player);
            }
            if (entity.isRemoved()) this.seenBy.remove(entity);
        }
        this.entities.forEach(entity -> this.seenBy.computeIfAbsent(entity, key -> new HashSet<>()));
        ServerTickEvents.END_LEVEL_TICK.invoker().onEndTick(this);
    }

    public record Particle(ParticleOptions type, double x, double y, double z, int count) {
    }
}
