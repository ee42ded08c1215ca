// Stand-in for Minecraft's FloatGoal: swims up while the mob is in a fluid.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) {
        this.mob = mob;
        this.setFlags(EnumSet.noneOf(Flag.class));
    }

    @Override
    public boolean canUse() { return !this.mob.level().getBlockState(this.mob.blockPosition()).getFluidState().isEmpty(); }

    @Override
    public void tick() { this.mob.push(0.0D, 0.04D, 0.0D); }
}
