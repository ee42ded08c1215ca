// Stand-in for Minecraft's TargetGoal: keeps a valid target within follow range, drops it otherwise.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    protected LivingEntity targetMob;

    protected TargetGoal(Mob mob) {
        this.mob = mob;
        this.setFlags(EnumSet.of(Flag.TARGET));
    }

    protected boolean canAttack(LivingEntity target) {
        return target != null && target != this.mob && target.isAlive() && !(target instanceof Player player && (player.isCreative() || player.isSpectator()))
                && this.mob.distanceTo(target) <= this.mob.getAttributeValue(Attributes.FOLLOW_RANGE);
    }

    /**
     * Minecraft's TargetGoal also drops a target on the mob's own team; this stub doesn't.
     */
    @Override
    public boolean canContinueToUse() { return this.mob.getTarget() == this.targetMob && this.canAttack(this.targetMob); }

    @Override
    public void start() { this.mob.setTarget(this.targetMob); }

    @Override
    public void stop() {
        if (this.mob.getTarget() == this.targetMob) this.mob.setTarget(null);
        this.targetMob = null;
    }
}
