/*
 * A passive flying mob that drifts on a random flying goal, watches nearby players and never takes
 * a target. It uses no gravity, a flying move control and flying navigation together. Each server
 * AI step it trails a void particle every 8 ticks. Once its tick count reaches the lifetime, it
 * bursts rune particles and removes itself.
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
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomFlyingGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A spirit lost to the void. It drifts slowly through the grove, watching players, and fades away after a while.
 */
public final class LostSoulEntity extends PathfinderMob {
    /**
     * 2400 ticks, which is two minutes at 20 ticks per second.
     */
    private static final int LIFETIME_TICKS = 2400;

    public LostSoulEntity(EntityType<? extends LostSoulEntity> type, Level level) {
        super(type, level);
        // It turns at most 10 degrees per tick, and true keeps it hovering without gravity when it
        // has no move target.
        this.moveControl = new FlyingMoveControl(this, 10, true);
        this.setNoGravity(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 12.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.180D)
                .add(Attributes.FLYING_SPEED, 0.220D);
    }

    @Override
    protected PathNavigation createNavigation(Level level) {
        // Plans paths through air to match the flying move control set in the constructor.
        return new FlyingPathNavigation(this, level);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(4, new WaterAvoidingRandomFlyingGoal(this, 0.6D));
        this.goalSelector.addGoal(5, new LookAtPlayerGoal(this, Player.class, 12.0F));
        this.goalSelector.addGoal(6, new RandomLookAroundGoal(this));
    }

    /**
     * Left empty, so fall distance never turns into fall damage for this floating mob.
     */
    @Override
    protected void checkFallDamage(double fallDistance, boolean onGround, BlockState state, BlockPos pos) {
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);
        if (this.tickCount % 8 == 0) {
            level.sendParticles(ModParticles.VOID, this.getX(), this.getY() + 0.8D, this.getZ(), 1, 0.2D, 0.4D, 0.2D, 0.0D);
        }
        // This check comes after the trail, so the last tick can emit both. discard removes the
        // mob without a death, so it leaves no drops or experience.
        if (this.tickCount >= LIFETIME_TICKS) {
            level.sendParticles(ModParticles.VOID_RUNE, this.getX(), this.getY() + 0.8D, this.getZ(), 12, 0.3D, 0.5D, 0.3D, 0.02D);
            this.discard();
        }
    }
}
