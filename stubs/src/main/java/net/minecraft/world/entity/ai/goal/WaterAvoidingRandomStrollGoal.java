// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal: a random stroll that never picks a spot in a fluid.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class WaterAvoidingRandomStrollGoal extends RandomStrollGoal {
    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) {
        super(mob, speedModifier);
    }

    @Override
    protected Vec3 getPosition() {
        Vec3 pos = super.getPosition();
        return this.mob.level().getBlockState(BlockPos.containing(pos)).getFluidState().isEmpty() ? pos : null;
    }
}
