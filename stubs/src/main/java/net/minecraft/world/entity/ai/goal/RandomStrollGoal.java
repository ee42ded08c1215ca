// Stand-in for Minecraft's RandomStrollGoal: now and then walks to a random spot nearby.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class RandomStrollGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speedModifier;
    private Vec3 wanted;

    public RandomStrollGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        if (this.mob.getTarget() != null || this.mob.getRandom().nextInt(120) != 0) return false;
        this.wanted = this.getPosition();
        return this.wanted != null;
    }

    @Override
    public boolean canContinueToUse() { return !this.mob.getNavigation().isDone(); }

    @Override
    public void start() {
        this.mob.getNavigation().moveTo(this.wanted.x, this.wanted.y, this.wanted.z, this.speedModifier);
    }

    @Override
    public void stop() { this.mob.getNavigation().stop(); }

    protected Vec3 getPosition() {
        // Never returns null and keeps the mob's height, unlike Minecraft, whose random position
        // search can find nothing.
        return this.mob.position().add(this.mob.getRandom().nextInt(21) - 10, 0.0D, this.mob.getRandom().nextInt(21) - 10);
    }
}
