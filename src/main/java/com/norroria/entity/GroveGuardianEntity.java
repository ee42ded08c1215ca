/*
 * A neutral melee mob: it floats, strolls and looks at players or around, but no goal picks a
 * target on its own. It fights only after HurtByTargetGoal hands it whatever damaged it, and
 * MeleeAttackGoal then chases and strikes that target. createAttributes only builds the stat table
 * that the entity type's attribute registration applies to each instance.
 */
package com.norroria.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Old keeper of the grove. Peaceful while left alone, it turns on whatever hurts it.
 */
public final class GroveGuardianEntity extends PathfinderMob {
    public GroveGuardianEntity(EntityType<? extends GroveGuardianEntity> type, Level level) {
        super(type, level);
        this.xpReward = 12;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 60.0D)
                .add(Attributes.ATTACK_DAMAGE, 9.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.260D)
                .add(Attributes.FOLLOW_RANGE, 24.0D)
                .add(Attributes.ARMOR, 6.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.7D);
    }

    @Override
    protected void registerGoals() {
        // When goals compete for the same control flags, the lower priority number wins. Swimming
        // at 0 keeps it afloat while the other goals run.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // 1.1 multiplies movement speed while chasing, and true keeps it pursuing a target it has
        // lost sight of.
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.1D, true));
        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 0.7D));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 12.0F));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));
        // This is the sole source of targets: without it the attack goal never has anything to
        // attack.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
    }
}
