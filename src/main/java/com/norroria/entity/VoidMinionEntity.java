/*
 * A hostile melee monster with an elite flag held in synced entity data and saved under "Elite".
 * setElite writes the flag, rewrites base health, damage, speed and armour, heals to the new
 * maximum and sets the experience reward. Loading redoes all of that except the heal, so saved
 * health is kept. Elite minions trail spark particles every 5 ticks, and normal ones trail void
 * particles every 10.
 */
package com.norroria.entity;

import com.norroria.registry.ModParticles;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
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
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Melee servant summoned by the Void Emperor. Elite minions are tougher, hit harder and move faster.
 */
public final class VoidMinionEntity extends Monster {
    /**
     * Synced to clients. It must be defined in defineSynchedData before any get or set.
     */
    private static final EntityDataAccessor<Boolean> ELITE = SynchedEntityData.defineId(VoidMinionEntity.class, EntityDataSerializers.BOOLEAN);

    public VoidMinionEntity(EntityType<? extends VoidMinionEntity> type, Level level) {
        super(type, level);
        this.xpReward = 8;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 26.0D)
                .add(Attributes.ATTACK_DAMAGE, 6.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.300D)
                .add(Attributes.FOLLOW_RANGE, 40.0D)
                .add(Attributes.ARMOR, 3.0D);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.15D, true));
        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 0.9D));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 16.0F));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));
        // Damage from NorroRiaEntity or other minions is ignored when choosing whom to retaliate
        // against.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this, NorroRiaEntity.class, VoidMinionEntity.class));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // Every minion starts as normal until setElite or a load changes the flag.
        builder.define(ELITE, false);
    }

    public boolean isElite() {
        return this.entityData.get(ELITE);
    }

    /**
     * Attributes change before setHealth, so the heal uses the new maximum. For example, a normal
     * minion made elite goes from 26 to 52 health, and goes back to 26 when made normal again.
     */
    public void setElite(boolean elite) {
        this.entityData.set(ELITE, elite);
        this.applyEliteAttributes(elite);
        this.setHealth(this.getMaxHealth());
        this.xpReward = elite ? 20 : 8;
    }

    /**
     * Only base values are set, so any modifiers on these attributes stay in place. The
     * normal-branch numbers equal those in createAttributes.
     */
    private void applyEliteAttributes(boolean elite) {
        this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(elite ? 52.0D : 26.0D);
        this.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(elite ? 11.0D : 6.0D);
        this.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(elite ? 0.340D : 0.300D);
        this.getAttribute(Attributes.ARMOR).setBaseValue(elite ? 8.0D : 3.0D);
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);
        // An elite minion emits one spark every 5 ticks; a normal one emits one void particle
        // every 10 ticks.
        if (this.tickCount % (this.isElite() ? 5 : 10) == 0) {
            level.sendParticles(this.isElite() ? ModParticles.VOID_SPARK : ModParticles.VOID, this.getX(), this.getY() + 1.0D, this.getZ(), 1, 0.25D, 0.5D, 0.25D, 0.0D);
        }
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putBoolean("Elite", this.isElite());
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // Health restored by super is kept here and set again last, so loading never performs
        // setElite's full heal.
        float health = this.getHealth();
        // A save without the key loads as a normal minion.
        boolean elite = input.getBooleanOr("Elite", false);
        // Written directly rather than through setElite, to skip its heal.
        this.entityData.set(ELITE, elite);
        this.applyEliteAttributes(elite);
        this.xpReward = elite ? 20 : 8;
        this.setHealth(health);
    }
}
