/*
 * Defines a flying ranged monster that shoots wisp-type VoidProjectileEntity shots at players and
 * keeps its distance. Gravity is off, movement and navigation are the flying kinds, and fall
 * damage is ignored. RangedAttackGoal fires through performRangedAttack. customServerAiStep adds
 * trail particles and backs away from a target inside 7 blocks. When blinkCooldown reaches zero
 * with the target within 22 blocks, it blinks to a random point on a ring above the target.
 */
package com.norroria.entity;

import com.norroria.registry.ModParticles;
import com.norroria.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomFlyingGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public final class VoidWispEntity extends Monster implements RangedAttackMob {
    private int blinkCooldown = 140;

    public VoidWispEntity(EntityType<? extends VoidWispEntity> type, Level level) {
        super(type, level);
        // Turns at most 20 degrees per tick. The true flag keeps it hovering instead of letting
        // gravity return when idle.
        this.moveControl = new FlyingMoveControl(this, 20, true);
        this.setNoGravity(true);
        this.xpReward = 10;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 16.0D)
                .add(Attributes.ATTACK_DAMAGE, 4.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.270D)
                .add(Attributes.FLYING_SPEED, 0.420D)
                .add(Attributes.FOLLOW_RANGE, 40.0D);
    }

    @Override
    protected PathNavigation createNavigation(Level level) {
        return new FlyingPathNavigation(this, level);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // Fires about every 34 ticks while within 16 blocks of the target.
        this.goalSelector.addGoal(2, new RangedAttackGoal(this, 1.0D, 34, 16.0F));
        this.goalSelector.addGoal(5, new WaterAvoidingRandomFlyingGoal(this, 0.85D));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 22.0F));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void performRangedAttack(LivingEntity target, float distanceFactor) {
        // Aims from 0.35 above the feet, where the shot is placed, toward the target's eyes.
        // distanceFactor is ignored, so every shot has the same speed and 5 base damage.
        Vec3 direction = target.getEyePosition().subtract(this.position().add(0.0D, 0.35D, 0.0D)).normalize();
        VoidProjectileEntity projectile = VoidProjectileEntity.fromWisp(this.level(), this, direction);
        projectile.setPos(this.getX(), this.getY() + 0.35D, this.getZ());
        this.level().addFreshEntity(projectile);
        this.playSound(ModSounds.VOID_PROJECTILE, 0.75F, 1.45F);
    }

    @Override
    protected void checkFallDamage(double fallDistance, boolean onGround, BlockState state, BlockPos pos) {
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);
        // Set again each tick so gravity stays off.
        this.setNoGravity(true);
        if (this.blinkCooldown > 0) {
            this.blinkCooldown--;
        }

        if (this.tickCount % 4 == 0) {
            level.sendParticles(ModParticles.VOID_SPARK, this.getX(), this.getY() + 0.35D, this.getZ(), 2, 0.22D, 0.22D, 0.22D, 0.010D);
        }

        LivingEntity target = this.getTarget();
        if (target == null) {
            return;
        }

        double distance = this.distanceTo(target);
        if (distance < 7.0D) {
            // Points away from the target, scaled to 3 blocks. Only its X and Z are used; the
            // wanted Y is always 1 block up.
            Vec3 retreat = this.position().subtract(target.position()).normalize().scale(3.0D);
            this.getMoveControl().setWantedPosition(this.getX() + retreat.x, this.getY() + 1.0D, this.getZ() + retreat.z, 1.10D);
        }

        // Can run on the same tick as the retreat and moves the wisp outright.
        if (this.blinkCooldown == 0 && distance < 22.0D) {
            level.sendParticles(ModParticles.VOID, this.getX(), this.getY() + 0.40D, this.getZ(), 12, 0.35D, 0.35D, 0.35D, 0.02D);
            double angle = this.random.nextDouble() * Math.PI * 2.0D;
            // Picks a ring of 7 to 11 blocks, 2 to 5 above the target's feet. Example: angle 0 and
            // radius 9 give target X+9 at the same Z.
            double radius = 7.0D + this.random.nextDouble() * 4.0D;
            double x = target.getX() + Math.cos(angle) * radius;
            double y = target.getY() + 2.0D + this.random.nextDouble() * 3.0D;
            double z = target.getZ() + Math.sin(angle) * radius;
            if (this.randomTeleport(x, y, z, false)) {
                level.sendParticles(ModParticles.VOID_SPARK, this.getX(), this.getY() + 0.40D, this.getZ(), 16, 0.40D, 0.40D, 0.40D, 0.06D);
            }
            // Resets to 140 to 239 ticks whether or not the blink succeeded.
            this.blinkCooldown = 140 + this.random.nextInt(100);
        }
    }

}
