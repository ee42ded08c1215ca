// Stand-in for Minecraft's FlyingMoveControl: pushes the mob through the air toward the wanted spot, height included.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class FlyingMoveControl extends MoveControl {
    private final boolean hoversInPlace;

    /**
     * maxTurn is ignored here, while Minecraft uses it to limit how far the mob turns per tick.
     */
    public FlyingMoveControl(Mob mob, int maxTurn, boolean hoversInPlace) {
        super(mob);
        this.hoversInPlace = hoversInPlace;
    }

    @Override
    public void tick() {
        if (!this.hasWanted) {
            if (!this.hoversInPlace) this.mob.setNoGravity(false);
            return;
        }
        this.hasWanted = false;
        this.mob.setNoGravity(true);
        this.accelerate(new Vec3(this.wantedX - this.mob.getX(), this.wantedY - this.mob.getY(), this.wantedZ - this.mob.getZ()),
                this.mob.getAttributeValue(Attributes.FLYING_SPEED) * this.speedModifier * 0.05D);
    }
}
