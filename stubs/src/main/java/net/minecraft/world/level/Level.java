// Stand-in for Minecraft's Level: blocks (air where none is set), biomes, entities and sounds of one world.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements LevelAccessor {
    private final boolean clientSide;
    private final RandomSource random;
    private final DamageSources damageSources = new DamageSources();
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    /**
     * Biomes are per x-z column here, while Minecraft stores them in 4×4×4 cells, so they can vary
     * with height.
     */
    private final Map<Long, ResourceKey<Biome>> biomes = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    protected long gameTime;

    protected Level(boolean clientSide, RandomSource random) {
        this.clientSide = clientSide;
        this.random = random;
    }

    public abstract List<? extends Player> players();

    public boolean isClientSide() { return this.clientSide; }
    public RandomSource getRandom() { return this.random; }
    public DamageSources damageSources() { return this.damageSources; }
    public long getGameTime() { return this.gameTime; }
    /**
     * Fixed here, while in Minecraft these bounds come from the dimension type.
     */
    public int getMinY() { return -64; }
    public int getMaxY() { return 319; }
    /**
     * Only checks height here, while Minecraft also requires the chunk to be loaded.
     */
    public boolean isLoaded(BlockPos pos) { return pos.getY() >= this.getMinY() && pos.getY() <= this.getMaxY(); }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState state = this.blocks.get(pos);
        return state != null ? state : Blocks.AIR.defaultBlockState();
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = this.getBlockState(pos);
        if (state.is(Blocks.AIR)) this.blocks.remove(pos);
        else this.blocks.put(pos.immutable(), state);
        if (old != state && (flags & 16) == 0) state.updateNeighbourShapes(this, pos, flags);
        return old != state;
    }

    public Holder<Biome> getBiome(BlockPos pos) {
        return new Holder.Reference<>(this.biomes.getOrDefault(column(pos), Biomes.PLAINS), null);
    }

    public void setBiome(BlockPos pos, ResourceKey<Biome> biome) { this.biomes.put(column(pos), biome); }

    private static long column(BlockPos pos) { return (long) pos.getX() << 32 | pos.getZ() & 0xFFFFFFFFL; }

    public boolean addFreshEntity(Entity entity) {
        return this.entities.add(entity);
    }

    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
        return this.getEntitiesOfClass(Entity.class, box, entity -> entity != except && filter.test(entity));
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return this.getEntitiesOfClass(type, box, entity -> true);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : this.getAllEntities()) {
            if (type.isInstance(entity) && !entity.isRemoved() && entity.getBoundingBox().intersects(box) && filter.test(type.cast(entity))) found.add(type.cast(entity));
        }
        return found;
    }

    public List<Entity> getAllEntities() {
        List<Entity> all = new ArrayList<>(this.entities);
        all.addAll(this.players());
        return all;
    }

    /**
     * Only records the sound, while Minecraft sends it to nearby players.
     */
    public void playSound(Entity except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        this.sounds.add(new Sound(pos, sound));
    }

    /**
     * Breaks no blocks and ignores the fire and interaction arguments, and damage skips the cover
     * check Minecraft uses to shield entities behind blocks.
     */
    public void explode(Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        if (!(this instanceof ServerLevel level)) return;
        Vec3 center = new Vec3(x, y, z);
        Entity attacker = source instanceof Projectile projectile ? projectile.getOwner() : source;
        for (LivingEntity entity : this.getEntitiesOfClass(LivingEntity.class, AABB.ofSize(center, radius * 4.0D, radius * 4.0D, radius * 4.0D))) {
            double distance = entity.position().distanceTo(center) / (radius * 2.0D);
            if (distance > 1.0D) continue;
            double impact = 1.0D - distance;
            entity.hurtServer(level, this.damageSources.explosion(source, attacker), (float) ((impact * impact + impact) / 2.0D * 7.0D * radius * 2.0D + 1.0D));
            Vec3 push = entity.position().subtract(center).normalize().scale(impact);
            entity.push(push.x, push.y, push.z);
        }
    }

    public enum ExplosionInteraction { NONE }

    public record Sound(BlockPos pos, SoundEvent sound) {
    }
}
