// Stand-in for Minecraft's HurtByTargetGoal: targets whoever last hurt the mob.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Arrays;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class HurtByTargetGoal extends TargetGoal {
    private final Class<?>[] toIgnoreDamage;
    private int timestamp;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob);
        this.toIgnoreDamage = toIgnoreDamage;
    }

    /**
     * Unlike this stub, Minecraft's goal refuses a player attacker while the universalAnger game
     * rule is on.
     */
    @Override
    public boolean canUse() {
        LivingEntity attacker = this.mob.getLastHurtByMob();
        return this.mob.getLastHurtByMobTimestamp() != this.timestamp && this.canAttack(attacker)
                && Arrays.stream(this.toIgnoreDamage).noneMatch(type -> type.isInstance(attacker));
    }

    @Override
    public void start() {
        this.targetMob = this.mob.getLastHurtByMob();
        this.timestamp = this.mob.getLastHurtByMobTimestamp();
        super.start();
    }
}
