// Stand-in for Minecraft's Entity: only what norroria calls, with plain behaviour.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId;
    private final int id = ++nextId;
    private UUID uuid = UUID.randomUUID();
    private final EntityType<?> type;
    private Level level;
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    public int tickCount;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean removed, noGravity, glowing, shiftKeyDown;
    protected boolean onGround;
    protected double fallDistance;
    private Component customName;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        this.defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);
    protected abstract void readAdditionalSaveData(ValueInput input);
    protected abstract void addAdditionalSaveData(ValueOutput output);
    public abstract boolean hurtServer(ServerLevel level, DamageSource source, float amount);

    /**
     * Only counts ticks here. Minecraft's Entity.tick runs baseTick (fire, water, portal and void
     * checks), and the level advances tickCount itself.
     */
    public void tick() {
        this.tickCount++;
    }

    /**
     * Simplified physics of this stub. Gravity of 0.08 is added, a single probe at half height
     * cancels horizontal motion, and landing snaps to the block top. For example, y 65.2 with
     * motion -0.5 gives y 64.7; a solid block 64 then sets y to 65. Minecraft instead collides the
     * bounding box against block shapes and applies gravity in travel.
     */
    protected void move() {
        Vec3 m = this.deltaMovement;
        if (!this.noGravity) m = m.add(0.0D, -0.08D, 0.0D);
        double nx = this.x + m.x, ny = this.y + m.y, nz = this.z + m.z;
        if (this.solidAt(nx, this.y + 0.5D, nz)) {
            nx = this.x;
            nz = this.z;
        }
        BlockPos below = BlockPos.containing(nx, ny, nz);
        this.onGround = m.y <= 0.0D && this.solidAt(nx, ny, nz);
        if (this.onGround) {
            ny = below.getY() + 1.0D;
            m = new Vec3(m.x, 0.0D, m.z);
        } else if (m.y > 0.0D && this.solidAt(nx, ny + this.getBbHeight(), nz)) {
            ny = this.y;
            m = new Vec3(m.x, 0.0D, m.z);
        }
        this.checkFallDamage(ny - this.y, this.onGround, this.level.getBlockState(below), below);
        this.setPos(nx, ny, nz);
        // Ground drag is a flat 0.5 here. Minecraft multiplies 0.91 by the block's friction, which
        // gives 0.546 for most blocks.
        double drag = this.onGround ? 0.5D : 0.91D;
        this.deltaMovement = new Vec3(m.x * drag, m.y * (this.noGravity ? 0.91D : 0.98D), m.z * drag);
    }

    private boolean solidAt(double px, double py, double pz) {
        return this.level.getBlockState(BlockPos.containing(px, py, pz)).blocksMotion();
    }

    protected void checkFallDamage(double dy, boolean onGround, BlockState state, BlockPos pos) {
        if (onGround) {
            if (this.fallDistance > 0.0D) this.causeFallDamage(this.fallDistance, 1.0F, this.damageSources().fall());
            this.fallDistance = 0.0D;
        } else if (dy < 0.0D) {
            this.fallDistance -= dy;
        }
    }

    public boolean causeFallDamage(double fallDistance, float damageMultiplier, DamageSource source) {
        return false;
    }

    public EntityType<?> getType() { return this.type; }
    public Level level() { return this.level; }
    public int getId() { return this.id; }
    public UUID getUUID() { return this.uuid; }
    public RandomSource getRandom() { return this.random; }
    public double getX() { return this.x; }
    public double getY() { return this.y; }
    public double getZ() { return this.z; }
    public Vec3 position() { return new Vec3(this.x, this.y, this.z); }
    public BlockPos blockPosition() { return BlockPos.containing(this.x, this.y, this.z); }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Size is fixed by the type here. Minecraft reads the entity's current dimensions, which
     * change with pose and scale.
     */
    public float getBbWidth() { return this.type.getWidth(); }
    public float getBbHeight() { return this.type.getHeight(); }

    public AABB getBoundingBox() {
        double w = this.getBbWidth() / 2.0D;
        return new AABB(this.x - w, this.y, this.z - w, this.x + w, this.y + this.getBbHeight(), this.z + w);
    }

    public float getEyeHeight() { return this.getBbHeight() * 0.85F; }
    public double getEyeY() { return this.y + this.getEyeHeight(); }
    public Vec3 getEyePosition() { return new Vec3(this.x, this.getEyeY(), this.z); }
    public float getYRot() { return this.yRot; }
    public float getXRot() { return this.xRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }

    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(this.xRot), yaw = Math.toRadians(-this.yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 getDeltaMovement() { return this.deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { this.deltaMovement = motion; }
    public void addDeltaMovement(Vec3 motion) { this.deltaMovement = this.deltaMovement.add(motion); }
    public void push(double dx, double dy, double dz) { this.addDeltaMovement(new Vec3(dx, dy, dz)); }
    public double distanceToSqr(double px, double py, double pz) {
        double dx = this.x - px, dy = this.y - py, dz = this.z - pz;
        return dx * dx + dy * dy + dz * dz;
    }
    public double distanceToSqr(Entity other) { return this.distanceToSqr(other.x, other.y, other.z); }
    public float distanceTo(Entity other) { return (float) Math.sqrt(this.distanceToSqr(other)); }
    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }
    public void setGlowingTag(boolean glowing) { this.glowing = glowing; }
    public boolean isCurrentlyGlowing() { return this.glowing; }
    public boolean isShiftKeyDown() { return this.shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { this.shiftKeyDown = down; }
    public boolean isSpectator() { return false; }
    /**
     * Always false here. Minecraft compares scoreboard teams.
     */
    public boolean isAlliedTo(Entity other) { return false; }
    public boolean isAlive() { return !this.removed; }
    public boolean isRemoved() { return this.removed; }
    /**
     * Only sets the flag. The entity stays in its level's list until ServerLevel.tick prunes
     * removed entities, whereas Minecraft's remove notifies the level at once.
     */
    public void discard() { this.removed = true; }
    public DamageSources damageSources() { return this.level.damageSources(); }

    public Component getName() { return this.type.getDescription(); }
    public Component getDisplayName() { return this.customName != null ? this.customName : this.getName(); }
    public boolean hasCustomName() { return this.customName != null; }
    public void setCustomName(Component name) { this.customName = name; }

    public void startSeenByPlayer(ServerPlayer player) {
    }

    public void stopSeenByPlayer(ServerPlayer player) {
    }

    public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }

    /**
     * Plays at the block position and has no silent check. Minecraft uses the entity's exact
     * coordinates and skips silent entities.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) {
        this.level.playSound(null, this.blockPosition(), sound, this.getSoundSource(), volume, pitch);
    }

    /**
     * No pickup delay is set, and empty stacks still drop. Minecraft sets the default pickup delay
     * and returns null for an empty stack.
     */
    public ItemEntity spawnAtLocation(ServerLevel level, ItemLike item) {
        ItemEntity drop = new ItemEntity(level, this.x, this.y, this.z, new ItemStack(item));
        level.addFreshEntity(drop);
        return drop;
    }

    /**
     * Keys and layout here are this stub's own. Minecraft writes Pos, Motion and Rotation lists
     * and stores the UUID as ints, so the two save formats differ.
     */
    public void saveWithoutId(ValueOutput output) {
        output.putString("UUID", this.uuid.toString());
        output.putDouble("X", this.x);
        output.putDouble("Y", this.y);
        output.putDouble("Z", this.z);
        output.putFloat("YRot", this.yRot);
        output.putFloat("XRot", this.xRot);
        output.putBoolean("NoGravity", this.noGravity);
        this.addAdditionalSaveData(output);
    }

    public void load(ValueInput input) {
        this.uuid = input.getString("UUID").map(UUID::fromString).orElse(this.uuid);
        this.setPos(input.getDoubleOr("X", this.x), input.getDoubleOr("Y", this.y), input.getDoubleOr("Z", this.z));
        this.yRot = input.getFloatOr("YRot", 0.0F);
        this.xRot = input.getFloatOr("XRot", 0.0F);
        this.noGravity = input.getBooleanOr("NoGravity", false);
        this.readAdditionalSaveData(input);
    }
}
