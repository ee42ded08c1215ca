/*
 * A slow, armoured hostile melee monster that targets its attacker or the nearest visible player.
 * Its doHurtTarget override first lets the normal attack run. Only when that attack lands on a
 * living target does it add Slowness, an upward push, rune particles at the target's feet and a
 * shockwave sound.
 */
package com.norroria.entity;

import com.norroria.registry.ModParticles;
import com.norroria.registry.ModSounds;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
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

/**
 * Slow, heavily armoured bruiser of the Void Grove. Its blows stagger: the target is slowed and thrown upwards.
 */
public final class VoidBruteEntity extends Monster {
    public VoidBruteEntity(EntityType<? extends VoidBruteEntity> type, Level level) {
        super(type, level);
        this.xpReward = 20;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // The 1.6 attack knockback strengthens the shove the base attack applies, before
        // doHurtTarget adds its upward push.
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 80.0D)
                .add(Attributes.ATTACK_DAMAGE, 13.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.240D)
                .add(Attributes.FOLLOW_RANGE, 32.0D)
                .add(Attributes.ARMOR, 10.0D)
                .add(Attributes.ATTACK_KNOCKBACK, 1.6D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.8D);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // true keeps it chasing a target it cannot currently see.
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0D, true));
        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 0.75D));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 16.0F));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        // The base attack deals damage and knockback, and its result decides whether any of the
        // extra effects below happen.
        boolean hit = super.doHurtTarget(level, target);
        if (hit && target instanceof LivingEntity living) {
            // 60 ticks is three seconds, and amplifier 1 is Slowness II.
            living.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 60, 1));
            // Added to the velocity the base hit already set, so the target is lifted by 0.35
            // while still being knocked back.
            living.setDeltaMovement(living.getDeltaMovement().add(0.0D, 0.35D, 0.0D));
            level.sendParticles(ModParticles.VOID_RUNE, target.getX(), target.getY() + 0.1D, target.getZ(), 10, 0.6D, 0.1D, 0.6D, 0.02D);
            // The sound plays at the brute's own position, not the target's, in the brute's sound
            // category.
            level.playSound(null, this.blockPosition(), ModSounds.SHOCKWAVE, this.getSoundSource(), 0.8F, 1.25F);
        }
        // Returns the base result unchanged, so a missed or blocked hit reports false with no
        // extra effects.
        return hit;
    }
}
