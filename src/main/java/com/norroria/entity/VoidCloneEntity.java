/*
 * A short-lived hostile melee monster that chases the nearest visible player not in creative or
 * spectator mode. It fights back against anything except NorroRiaEntity and other clones. Each
 * server AI step emits rune particles every 6 ticks. At 900 ticks it releases a void burst and
 * discards itself.
 */
package com.norroria.entity;

import com.norroria.registry.ModParticles;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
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
 * A fleeting echo of the Void Emperor, split off in the later phases. Fights in melee and fades after a while.
 */
public final class VoidCloneEntity extends Monster {
    /**
     * 900 ticks, which is 45 seconds at 20 ticks per second.
     */
    private static final int LIFETIME_TICKS = 900;

    public VoidCloneEntity(EntityType<? extends VoidCloneEntity> type, Level level) {
        super(type, level);
        // Killing a clone gives no experience.
        this.xpReward = 0;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 30.0D)
                .add(Attributes.ATTACK_DAMAGE, 8.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.340D)
                .add(Attributes.FOLLOW_RANGE, 48.0D)
                .add(Attributes.ARMOR, 6.0D);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // 1.2 speeds up the chase, and true keeps it after targets it cannot see.
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.2D, true));
        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 0.9D));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 20.0F));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));
        // Damage from NorroRiaEntity or another clone does not make it retarget, so stray hits
        // between them start no infighting.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this, NorroRiaEntity.class, VoidCloneEntity.class));
        // Searches on average about once every 5 ticks and needs sight but not a reachable path.
        // The filter skips creative and spectator players.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, 5, true, false,
                (entity, level) -> entity instanceof Player player && !player.isCreative() && !player.isSpectator()));
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);
        if (this.tickCount % 6 == 0) {
            level.sendParticles(ModParticles.VOID_RUNE, this.getX(), this.getY() + 1.1D, this.getZ(), 2, 0.3D, 0.6D, 0.3D, 0.01D);
        }
        // This check comes after the trail, so the final tick can emit both particle kinds.
        if (this.tickCount >= LIFETIME_TICKS) {
            level.sendParticles(ModParticles.VOID, this.getX(), this.getY() + 1.0D, this.getZ(), 24, 0.4D, 0.8D, 0.4D, 0.04D);
            // Discarded rather than killed, so no death drops or experience come from expiring.
            this.discard();
        }
    }
}
