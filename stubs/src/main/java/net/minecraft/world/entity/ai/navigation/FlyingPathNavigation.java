// Stand-in for Minecraft's FlyingPathNavigation: a straight line through the air, height included.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class FlyingPathNavigation extends PathNavigation {
    public FlyingPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    @Override
    protected boolean reached(Vec3 pos) { return this.mob.position().distanceToSqr(pos) < 1.0D; }
}
