// Stand-in for Minecraft's RangedAttackGoal: keeps within range of the target and fires at an interval.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.RangedAttackMob;

public class RangedAttackGoal extends Goal {
    private final Mob mob;
    private final RangedAttackMob rangedAttackMob;
    private final double speedModifier;
    private final int attackInterval;
    private final float attackRadius;
    private int attackTime = -1;

    public RangedAttackGoal(RangedAttackMob rangedAttackMob, double speedModifier, int attackInterval, float attackRadius) {
        this.rangedAttackMob = rangedAttackMob;
        this.mob = (Mob) rangedAttackMob;
        this.speedModifier = speedModifier;
        this.attackInterval = attackInterval;
        this.attackRadius = attackRadius;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = this.mob.getTarget();
        return target != null && target.isAlive();
    }

    @Override
    public void stop() {
        this.attackTime = -1;
        this.mob.getNavigation().stop();
    }

    @Override
    public void tick() {
        LivingEntity target = this.mob.getTarget();
        double distance = this.mob.distanceTo(target);
        if (distance > this.attackRadius) this.mob.getNavigation().moveTo(target, this.speedModifier);
        else this.mob.getNavigation().stop();
        this.mob.getLookControl().setLookAt(target.getX(), target.getEyeY(), target.getZ());
        if (this.attackTime < 0) this.attackTime = this.attackInterval;
        // Fires without checking line of sight, unlike Minecraft, which holds fire while the
        // target is hidden.
        if (--this.attackTime == 0 && distance <= this.attackRadius) {
            this.rangedAttackMob.performRangedAttack(target, (float) Math.max(0.1D, Math.min(1.0D, distance / this.attackRadius)));
            this.attackTime = this.attackInterval;
        } else if (this.attackTime == 0) {
            this.attackTime = this.attackInterval;
        }
    }
}
