/*
 * A passive flying mob with no gravity, a flying move control and flying navigation. It only
 * wanders by random flight and looks around, and it never targets anything. It sheds one spark
 * particle every 12 ticks.
 */
package com.norroria.entity;

import com.norroria.registry.ModParticles;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomFlyingGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Harmless glowing moth fluttering through the grove air.
 */
public final class VoidMothEntity extends PathfinderMob {
    public VoidMothEntity(EntityType<? extends VoidMothEntity> type, Level level) {
        super(type, level);
        // It turns up to 20 degrees per tick, and true keeps it hovering without gravity when it
        // has no move target.
        this.moveControl = new FlyingMoveControl(this, 20, true);
        this.setNoGravity(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 4.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.250D)
                .add(Attributes.FLYING_SPEED, 0.500D);
    }

    @Override
    protected PathNavigation createNavigation(Level level) {
        // Plans paths through air to match the flying move control.
        return new FlyingPathNavigation(this, level);
    }

    @Override
    protected void registerGoals() {
        // 1.0 leaves its movement speed unscaled, and priority 3 ranks wandering ahead of looking
        // around.
        this.goalSelector.addGoal(3, new WaterAvoidingRandomFlyingGoal(this, 1.0D));
        this.goalSelector.addGoal(6, new RandomLookAroundGoal(this));
    }

    /**
     * Left empty, so fall distance never becomes damage.
     */
    @Override
    protected void checkFallDamage(double fallDistance, boolean onGround, BlockState state, BlockPos pos) {
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);
        if (this.tickCount % 12 == 0) {
            level.sendParticles(ModParticles.VOID_SPARK, this.getX(), this.getY() + 0.15D, this.getZ(), 1, 0.1D, 0.1D, 0.1D, 0.0D);
        }
    }
}
