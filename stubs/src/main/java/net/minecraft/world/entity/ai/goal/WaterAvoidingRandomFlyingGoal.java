// Stand-in for Minecraft's WaterAvoidingRandomFlyingGoal: flies to a random spot nearby, up or down too.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class WaterAvoidingRandomFlyingGoal extends WaterAvoidingRandomStrollGoal {
    public WaterAvoidingRandomFlyingGoal(PathfinderMob mob, double speedModifier) {
        super(mob, speedModifier);
    }

    @Override
    protected Vec3 getPosition() {
        Vec3 pos = super.getPosition();
        return pos == null ? null : pos.add(0.0D, this.mob.getRandom().nextInt(7) - 3, 0.0D);
    }
}
