/*
 * Builds magic projectiles whose kind is carried by seven synced boolean flags, which the static
 * factories set along with speed and acceleration. The flags are registered in defineSynchedData
 * so clients see them, are saved and loaded with the entity, and decide damage and impact effects
 * on the server. On impact, the base class first passes entity hits to onHitEntity for damage.
 * Then, on the server only, the projectile may queue terrain conversion, sends particles, makes an
 * explosion that leaves blocks intact, and removes itself. canHitEntity keeps void-family mobs
 * from hitting each other.
 */
package com.norroria.entity;

import com.norroria.config.NorroRiaConfig;
import com.norroria.registry.ModEffects;
import com.norroria.registry.ModEntities;
import com.norroria.registry.ModParticles;
import com.norroria.world.TerrainConversionManager;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.hurtingprojectile.AbstractHurtingProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class VoidProjectileEntity extends AbstractHurtingProjectile {
    /**
     * Several flags can be true at once. The methods below settle them by a fixed priority instead
     * of treating them as exclusive.
     */
    private static final EntityDataAccessor<Boolean> METEOR = SynchedEntityData.defineId(VoidProjectileEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> VOID_MAKER = SynchedEntityData.defineId(VoidProjectileEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> CROWNFALL = SynchedEntityData.defineId(VoidProjectileEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> RAGE_SHOT = SynchedEntityData.defineId(VoidProjectileEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> WISP_SHOT = SynchedEntityData.defineId(VoidProjectileEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> WARDEN_SHOT = SynchedEntityData.defineId(VoidProjectileEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> WORLD_SHAPER = SynchedEntityData.defineId(VoidProjectileEntity.class, EntityDataSerializers.BOOLEAN);

    public VoidProjectileEntity(EntityType<? extends VoidProjectileEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Private, so projectiles built from a direction go through a factory that fixes their flags
     * and speed. The public constructor serves the entity type.
     */
    private VoidProjectileEntity(Level level, LivingEntity owner, Vec3 direction) {
        super(ModEntities.VOID_PROJECTILE, owner, direction, level);
    }

    /**
     * Meteor shots get 0.18 acceleration, plain shots 0.10. Rage is copied once, at firing, and
     * only from a raging NorroRiaEntity owner. No starting velocity is set here.
     */
    public static VoidProjectileEntity fromShooter(Level level, LivingEntity owner, Vec3 direction, boolean meteor) {
        VoidProjectileEntity projectile = new VoidProjectileEntity(level, owner, direction);
        projectile.setMeteor(meteor);
        projectile.setRageShot(owner instanceof NorroRiaEntity emperor && emperor.isRaging());
        projectile.accelerationPower = meteor ? 0.180D : 0.100D;
        return projectile;
    }

    /**
     * Starts at 0.72 blocks per tick along the normalized direction. The 0.16 acceleration is then
     * added on top.
     */
    public static VoidProjectileEntity fromCrownfall(Level level, NorroRiaEntity owner, Vec3 direction) {
        VoidProjectileEntity projectile = new VoidProjectileEntity(level, owner, direction);
        projectile.setCrownfall(true);
        projectile.setRageShot(owner.isRaging());
        projectile.accelerationPower = 0.160D;
        projectile.setDeltaMovement(direction.normalize().scale(0.72D));
        return projectile;
    }

    /**
     * Defaults worldShaper to true, so this overload always gives the terrain-converting variant.
     */
    public static VoidProjectileEntity fromVoidMaker(Level level, LivingEntity owner, Vec3 direction) {
        return fromVoidMaker(level, owner, direction, true);
    }

    /**
     * Starts fast (1.55 blocks per tick) with little acceleration. With worldShaper it deals 12
     * base damage and converts terrain; without it, it deals 26.
     */
    public static VoidProjectileEntity fromVoidMaker(Level level, LivingEntity owner, Vec3 direction, boolean worldShaper) {
        VoidProjectileEntity projectile = new VoidProjectileEntity(level, owner, direction);
        projectile.setVoidMaker(true);
        projectile.setWorldShaper(worldShaper);
        projectile.accelerationPower = 0.035D;
        projectile.setDeltaMovement(direction.normalize().scale(1.55D));
        return projectile;
    }

    public static VoidProjectileEntity fromWisp(Level level, LivingEntity owner, Vec3 direction) {
        VoidProjectileEntity projectile = new VoidProjectileEntity(level, owner, direction);
        projectile.setWispShot(true);
        projectile.accelerationPower = 0.045D;
        projectile.setDeltaMovement(direction.normalize().scale(0.82D));
        return projectile;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // The superclass entries must be defined first. Every accessor above needs an entry here
        // before get or set will work; all default to false, which is the plain 9-damage shot.
        super.defineSynchedData(builder);
        builder.define(METEOR, false);
        builder.define(VOID_MAKER, false);
        builder.define(CROWNFALL, false);
        builder.define(RAGE_SHOT, false);
        builder.define(WISP_SHOT, false);
        builder.define(WARDEN_SHOT, false);
        builder.define(WORLD_SHAPER, false);
    }

    public boolean isMeteor() {
        return this.entityData.get(METEOR);
    }

    public void setMeteor(boolean meteor) {
        this.entityData.set(METEOR, meteor);
    }

    public boolean isVoidMaker() {
        return this.entityData.get(VOID_MAKER);
    }

    public void setVoidMaker(boolean voidMaker) {
        this.entityData.set(VOID_MAKER, voidMaker);
    }

    public boolean isCrownfall() {
        return this.entityData.get(CROWNFALL);
    }

    public void setCrownfall(boolean crownfall) {
        this.entityData.set(CROWNFALL, crownfall);
    }

    public boolean isRageShot() {
        return this.entityData.get(RAGE_SHOT);
    }

    public void setRageShot(boolean rageShot) {
        this.entityData.set(RAGE_SHOT, rageShot);
    }

    public boolean isWispShot() {
        return this.entityData.get(WISP_SHOT);
    }

    public void setWispShot(boolean wispShot) {
        this.entityData.set(WISP_SHOT, wispShot);
    }

    public boolean isWardenShot() {
        return this.entityData.get(WARDEN_SHOT);
    }

    public void setWardenShot(boolean wardenShot) {
        this.entityData.set(WARDEN_SHOT, wardenShot);
    }

    public boolean isWorldShaper() {
        return this.entityData.get(WORLD_SHAPER);
    }

    public void setWorldShaper(boolean worldShaper) {
        this.entityData.set(WORLD_SHAPER, worldShaper);
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        super.onHitEntity(result);
        // Damage and effects are applied only on the server.
        if (!(this.level() instanceof ServerLevel level)) {
            return;
        }

        Entity hitEntity = result.getEntity();
        Entity owner = this.getOwner();
        // Credits the owner as attacker and names this projectile as the direct cause.
        DamageSource source = this.damageSources().indirectMagic(this, owner);
        // The first matching flag wins. Example: void maker plus world shaper gives 12, doubled to
        // 24 for a rage shot; a shot flagged both crownfall and meteor takes 16, not 18.
        float damage = this.isVoidMaker() ? (this.isWorldShaper() ? 12.0F : 26.0F)
                : this.isCrownfall() ? 16.0F
                : this.isMeteor() ? 18.0F
                : this.isWardenShot() ? 11.0F
                : this.isWispShot() ? 5.0F
                : 9.0F;
        if (this.isRageShot()) {
            damage *= 2.0F;
        }
        hitEntity.hurtServer(level, source, damage);

        // Only void-maker hits apply corruption: 180 ticks at amplifier 1 (level II), and only to
        // living targets.
        if (this.isVoidMaker() && hitEntity instanceof LivingEntity living) {
            living.addEffect(new MobEffectInstance(ModEffects.VOID_CORRUPTION, 180, 1));
        }
    }

    @Override
    protected void onHit(HitResult result) {
        // The base onHit sends entity hits on to onHitEntity, so damage has already been applied
        // by this point.
        super.onHit(result);
        if (!(this.level() instanceof ServerLevel level)) {
            return;
        }

        if (this.isVoidMaker() && this.isWorldShaper()) {
            // Converts terrain only when both flags are set. Radius and block cap are read from
            // config at the moment of impact.
            TerrainConversionManager.queueVoidMakerConversion(level, BlockPos.containing(this.position()),
                    NorroRiaConfig.INSTANCE.voidMakerConversionRadius,
                    NorroRiaConfig.INSTANCE.voidMakerMaxConvertedBlocks);
        }

        // Uses the same priority as damage: void maker gets 110 sparks, meteor 90, crownfall 58,
        // and all other shots (wisp and warden included) 28. Crownfall alone uses a flatter
        // vertical spread of 0.8.
        level.sendParticles(ModParticles.VOID_SPARK, this.getX(), this.getY(), this.getZ(), this.isVoidMaker() ? 110 : (this.isMeteor() ? 90 : (this.isCrownfall() ? 58 : 28)), this.isVoidMaker() ? 2.2D : (this.isMeteor() ? 1.8D : (this.isCrownfall() ? 1.2D : 0.7D)), this.isVoidMaker() ? 2.2D : (this.isMeteor() ? 1.8D : (this.isCrownfall() ? 0.8D : 0.7D)), this.isVoidMaker() ? 2.2D : (this.isMeteor() ? 1.8D : (this.isCrownfall() ? 1.2D : 0.7D)), this.isVoidMaker() ? 0.200D : (this.isMeteor() ? 0.180D : (this.isCrownfall() ? 0.120D : 0.080D)));
        level.sendParticles(ModParticles.VOID_RUNE, this.getX(), this.getY() + 0.1D, this.getZ(), this.isVoidMaker() ? 34 : (this.isMeteor() ? 24 : (this.isCrownfall() ? 30 : 8)), this.isVoidMaker() ? 2.0D : (this.isMeteor() ? 1.5D : (this.isCrownfall() ? 1.3D : 0.5D)), 0.18D, this.isVoidMaker() ? 2.0D : (this.isMeteor() ? 1.5D : (this.isCrownfall() ? 1.3D : 0.5D)), 0.030D);
        // Power is 2.0, 2.5, 1.65 or 1.0 by the same priority. There is no fire, and
        // ExplosionInteraction.NONE leaves blocks unbroken.
        this.level().explode(this, this.getX(), this.getY(), this.getZ(), this.isVoidMaker() ? 2.0F : (this.isMeteor() ? 2.5F : (this.isCrownfall() ? 1.65F : 1.0F)), false, Level.ExplosionInteraction.NONE);

        // Removed after any server-side hit, so the impact is applied once.
        this.discard();
    }

    @Override
    protected boolean canHitEntity(Entity entity) {
        if (!super.canHitEntity(entity)) {
            return false;
        }

        Entity owner = this.getOwner();
        // A null or non-void owner leaves this false, so such shots can hit void mobs.
        boolean ownerVoid = owner instanceof NorroRiaEntity
                || owner instanceof VoidMinionEntity
                || owner instanceof VoidStalkerEntity
                || owner instanceof VoidWispEntity
                || owner instanceof VoidBruteEntity;
        boolean targetVoid = entity instanceof NorroRiaEntity
                || entity instanceof VoidMinionEntity
                || entity instanceof VoidStalkerEntity
                || entity instanceof VoidWispEntity
                || entity instanceof VoidBruteEntity;
        // Blocks only void-to-void hits. A NorroRiaEntity's shot passes a VoidWispEntity but hits
        // a player.
        return !ownerVoid || !targetVoid;
    }

    @Override
    protected ParticleOptions getTrailParticle() {
        // Heavy shots trail sparks; plain, wisp and rage-only shots trail plain void particles.
        // The choice reads synced flags, so clients pick the same particle.
        return this.isMeteor() || this.isVoidMaker() || this.isCrownfall() || this.isWardenShot() ? ModParticles.VOID_SPARK : ModParticles.VOID;
    }

    @Override
    protected boolean shouldBurn() {
        // Stops the base class from setting the projectile on fire.
        return false;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        // Rage is saved as a flag, not worked out again from the owner on load.
        super.addAdditionalSaveData(output);
        output.putBoolean("Meteor", this.isMeteor());
        output.putBoolean("VoidMaker", this.isVoidMaker());
        output.putBoolean("Crownfall", this.isCrownfall());
        output.putBoolean("RageShot", this.isRageShot());
        output.putBoolean("WispShot", this.isWispShot());
        output.putBoolean("WardenShot", this.isWardenShot());
        output.putBoolean("WorldShaper", this.isWorldShaper());
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // A missing key loads as false, so that flag is off.
        this.setMeteor(input.getBooleanOr("Meteor", false));
        this.setVoidMaker(input.getBooleanOr("VoidMaker", false));
        this.setCrownfall(input.getBooleanOr("Crownfall", false));
        this.setRageShot(input.getBooleanOr("RageShot", false));
        this.setWispShot(input.getBooleanOr("WispShot", false));
        this.setWardenShot(input.getBooleanOr("WardenShot", false));
        this.setWorldShaper(input.getBooleanOr("WorldShaper", false));
    }
}
