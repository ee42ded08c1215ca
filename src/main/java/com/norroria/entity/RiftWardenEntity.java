/*
 * A hostile ranged monster that targets whoever hurt it, and otherwise the nearest player it can
 * see. RangedAttackGoal calls performRangedAttack, which aims a VoidProjectileEntity from just
 * below its eyes at the target's eyes, marks it as a warden shot, spawns it and plays a
 * low-pitched shot sound. Every 6 ticks it also emits a rune particle 2.6 blocks above its feet.
 */
package com.norroria.entity;

import com.norroria.registry.ModParticles;
import com.norroria.registry.ModSounds;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Towering rift sentinel. Keeps its distance and fires warden shots at whatever it hunts.
 */
public final class RiftWardenEntity extends Monster implements RangedAttackMob {
    public RiftWardenEntity(EntityType<? extends RiftWardenEntity> type, Level level) {
        super(type, level);
        this.xpReward = 24;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 70.0D)
                .add(Attributes.ATTACK_DAMAGE, 8.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.250D)
                .add(Attributes.FOLLOW_RANGE, 40.0D)
                .add(Attributes.ARMOR, 8.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.6D);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // Uses a 1.0 speed modifier and a fixed 40-tick gap between shots, and fires only within
        // 20 blocks of the target.
        this.goalSelector.addGoal(2, new RangedAttackGoal(this, 1.0D, 40, 20.0F));
        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 24.0F));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));
        // Retaliation sits at priority 1, so a fresh attacker takes precedence over the player
        // search at priority 2.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // true requires line of sight before a player can be picked.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void performRangedAttack(LivingEntity target, float distanceFactor) {
        // The launch point sits 0.4 below eye height, straight above its feet.
        Vec3 start = new Vec3(this.getX(), this.getEyeY() - 0.4D, this.getZ());
        // Normalised, so only the heading is passed on. For example, start (0, 66.2, 0) and target
        // eyes at (10, 66.2, 0) give (1, 0, 0).
        Vec3 direction = target.getEyePosition().subtract(start).normalize();
        VoidProjectileEntity projectile = VoidProjectileEntity.fromShooter(this.level(), this, direction, false);
        projectile.setWardenShot(true);
        // Placed after creation, so the projectile starts exactly at the point its direction was
        // computed from.
        projectile.setPos(start.x, start.y, start.z);
        // Nothing exists in the world until this call; the sound that follows plays even if adding
        // the entity fails.
        this.level().addFreshEntity(projectile);
        this.playSound(ModSounds.VOID_PROJECTILE, 1.0F, 0.7F);
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);
        if (this.tickCount % 6 == 0) {
            level.sendParticles(ModParticles.VOID_RUNE, this.getX(), this.getY() + 2.6D, this.getZ(), 1, 0.5D, 0.6D, 0.5D, 0.0D);
        }
    }
}
