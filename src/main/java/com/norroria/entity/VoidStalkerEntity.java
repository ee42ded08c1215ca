/*
 * Defines a melee monster that hunts players and teleports close behind its target. Each server
 * tick, customServerAiStep counts down teleportCooldown and shows ambient particles. When the
 * target is 4 to 24 blocks away, it tries to jump to a spot three blocks behind where the target
 * is looking, with a random sideways offset. Success brings particles, a sound, a speed boost and
 * a long cooldown; failure retries soon.
 */
package com.norroria.entity;

import com.norroria.registry.ModParticles;
import com.norroria.registry.ModSounds;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class VoidStalkerEntity extends Monster {
    /**
     * Ticks until a teleport is allowed. The first 80 stop a fresh spawn from jumping at once.
     */
    private int teleportCooldown = 80;

    public VoidStalkerEntity(EntityType<? extends VoidStalkerEntity> type, Level level) {
        super(type, level);
        this.xpReward = 14;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 34.0D)
                .add(Attributes.ATTACK_DAMAGE, 7.5D)
                .add(Attributes.MOVEMENT_SPEED, 0.380D)
                .add(Attributes.FOLLOW_RANGE, 36.0D)
                .add(Attributes.ARMOR, 4.0D);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.18D, true));
        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 0.92D));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 18.0F));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);
        if (this.teleportCooldown > 0) {
            this.teleportCooldown--;
        }

        if (this.tickCount % 8 == 0) {
            level.sendParticles(ModParticles.VOID, this.getX(), this.getY() + 1.1D, this.getZ(), 2, 0.25D, 0.55D, 0.25D, 0.0D);
        }

        LivingEntity target = this.getTarget();
        if (target == null) {
            return;
        }

        // The values are squared distances: 16 means closer than 4 blocks, and 24*24 means farther
        // than 24 blocks.
        if (this.teleportCooldown > 0 || this.distanceToSqr(target) < 16.0D || this.distanceToSqr(target) > 24.0D * 24.0D) {
            return;
        }

        Vec3 facing = target.getLookAngle().normalize();
        // A horizontal perpendicular to the target's facing, times a random factor in [-1, 1).
        // Example: a target facing +X gives a spot 3 blocks back on X and up to 1 block either way
        // on Z.
        Vec3 side = new Vec3(-facing.z, 0.0D, facing.x).scale((this.random.nextDouble() - 0.5D) * 2.0D);
        double destinationX = target.getX() - facing.x * 3.0D + side.x;
        double destinationY = target.getY();
        double destinationZ = target.getZ() - facing.z * 3.0D + side.z;

        // Sent before the attempt, so these particles mark the departure point.
        level.sendParticles(ModParticles.VOID_RUNE, this.getX(), this.getY() + 1.0D, this.getZ(), 14, 0.45D, 0.80D, 0.45D, 0.03D);
        if (this.randomTeleport(destinationX, destinationY, destinationZ, true)) {
            level.sendParticles(ModParticles.VOID_SPARK, this.getX(), this.getY() + 1.0D, this.getZ(), 18, 0.55D, 0.90D, 0.55D, 0.06D);
            level.playSound(null, this.blockPosition(), ModSounds.TELEPORT, this.getSoundSource(), 0.9F, 1.30F);
            // Speed II for 50 ticks, with its particles hidden.
            this.addEffect(new MobEffectInstance(MobEffects.SPEED, 50, 1, true, false));
            // Success waits 100 to 179 ticks; failure waits 30.
            this.teleportCooldown = 100 + this.random.nextInt(80);
        } else {
            this.teleportCooldown = 30;
        }
    }

}
