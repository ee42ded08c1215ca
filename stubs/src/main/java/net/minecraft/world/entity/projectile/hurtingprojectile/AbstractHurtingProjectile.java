// Stand-in for Minecraft's AbstractHurtingProjectile: flies by its motion, sped up along it each tick, until it hits.
package net.minecraft.world.entity.projectile.hurtingprojectile;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractHurtingProjectile extends Projectile {
    public double accelerationPower = 0.1D;

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) {
        super(type, level);
    }

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, LivingEntity owner, Vec3 direction, Level level) {
        this(type, level);
        this.setOwner(owner);
        this.setPos(owner.getX(), owner.getY(), owner.getZ());
        this.setDeltaMovement(direction.normalize().scale(this.accelerationPower));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    public void tick() {
        super.tick();
        if (this.level() instanceof ServerLevel && (this.getOwner() != null && this.getOwner().isRemoved() || !this.level().isLoaded(this.blockPosition()))) {
            this.discard();
            return;
        }
        Vec3 motion = this.getDeltaMovement();
        HitResult hit = this.findHit(this.position(), this.position().add(motion));
        if (hit != null && this.level() instanceof ServerLevel) {
            this.onHit(hit);
            if (this.isRemoved()) return;
        }
        this.setPos(this.getX() + motion.x, this.getY() + motion.y, this.getZ() + motion.z);
        // Always 0.95 here; Minecraft uses 0.8 while in water.
        this.setDeltaMovement(motion.add(motion.normalize().scale(this.accelerationPower)).scale(0.95D));
    }

    /**
     * This stub's tick never uses it; Minecraft's tick spawns this particle as a trail.
     */
    protected abstract ParticleOptions getTrailParticle();

    /**
     * Ignored here; in Minecraft true keeps the projectile on fire.
     */
    protected boolean shouldBurn() { return true; }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        output.putDouble("acceleration_power", this.accelerationPower);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        this.accelerationPower = input.getDoubleOr("acceleration_power", 0.1D);
    }
}
