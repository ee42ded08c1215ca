// Stand-in for Minecraft's Mob: only what norroria calls, with plain behaviour.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector goalSelector = new GoalSelector();
    public final GoalSelector targetSelector = new GoalSelector();
    protected MoveControl moveControl;
    protected LookControl lookControl;
    protected PathNavigation navigation;
    protected int xpReward;
    private LivingEntity target;
    private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.moveControl = new MoveControl(this);
        this.lookControl = new LookControl(this);
        this.navigation = this.createNavigation(level);
        this.registerGoals();
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0D).add(Attributes.ATTACK_KNOCKBACK);
    }

    protected void registerGoals() {
    }

    protected PathNavigation createNavigation(Level level) {
        return new PathNavigation(this, level);
    }

    @Override
    protected void serverAiStep(ServerLevel level) {
        // Every step runs on every tick, and customServerAiStep comes after the move and look
        // controls, while Minecraft runs it before them.
        this.targetSelector.tick();
        this.goalSelector.tick();
        this.navigation.tick();
        this.moveControl.tick();
        this.lookControl.tick();
        this.customServerAiStep(level);
    }

    protected void customServerAiStep(ServerLevel level) {
    }

    public LivingEntity getTarget() { return this.target; }
    public void setTarget(LivingEntity target) { this.target = target; }
    public PathNavigation getNavigation() { return this.navigation; }
    public MoveControl getMoveControl() { return this.moveControl; }
    public LookControl getLookControl() { return this.lookControl; }
    public void setPersistenceRequired() { this.persistenceRequired = true; }
    public boolean removeWhenFarAway(double distanceSqr) { return true; }

    /**
     * Despawning here happens only beyond 128 blocks, with no random despawn at closer range as in
     * Minecraft.
     */
    public void checkDespawn() {
        Player nearest = null;
        for (Player player : this.level().players()) {
            if (nearest == null || this.distanceToSqr(player) < this.distanceToSqr(nearest)) nearest = player;
        }
        if (!this.persistenceRequired && nearest != null && this.distanceToSqr(nearest) > 128.0D * 128.0D
                && this.removeWhenFarAway(this.distanceToSqr(nearest))) this.discard();
    }

    public boolean doHurtTarget(ServerLevel level, Entity target) {
        boolean hurt = target.hurtServer(level, this.damageSources().mobAttack(this), (float) this.getAttributeValue(Attributes.ATTACK_DAMAGE));
        double knockback = this.getAttributeValue(Attributes.ATTACK_KNOCKBACK);
        if (hurt && knockback > 0.0D) {
            double yaw = Math.toRadians(this.getYRot());
            target.push(-Math.sin(yaw) * knockback * 0.5D, 0.1D, Math.cos(yaw) * knockback * 0.5D);
        }
        return hurt;
    }
}
