// Stand-in for Minecraft's MeleeAttackGoal: walks to the target and hits it when in reach.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speedModifier;
    private int ticksUntilNextAttack;

    /**
     * The third argument is ignored here, whereas Minecraft uses it to keep chasing a target the
     * mob cannot see.
     */
    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = this.mob.getTarget();
        return target != null && target.isAlive();
    }

    @Override
    public void stop() { this.mob.getNavigation().stop(); }

    @Override
    public void tick() {
        LivingEntity target = this.mob.getTarget();
        this.mob.getLookControl().setLookAt(target.getX(), target.getEyeY(), target.getZ());
        this.mob.getNavigation().moveTo(target, this.speedModifier);
        this.ticksUntilNextAttack = Math.max(this.ticksUntilNextAttack - 1, 0);
        double reach = this.mob.getBbWidth() * 2.0F + target.getBbWidth();
        if (this.ticksUntilNextAttack == 0 && this.mob.distanceToSqr(target) <= reach * reach + 1.0D
                && this.mob.level() instanceof ServerLevel level) {
            this.ticksUntilNextAttack = 20;
            this.mob.swing(InteractionHand.MAIN_HAND);
            this.mob.doHurtTarget(level, target);
        }
    }
}
