// Stand-in for Minecraft's MoveControl: pushes the mob toward the wanted spot, as fast as its movement speed allows.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class MoveControl {
    protected final Mob mob;
    protected double wantedX, wantedY, wantedZ, speedModifier;
    protected boolean hasWanted;

    public MoveControl(Mob mob) {
        this.mob = mob;
    }

    public void setWantedPosition(double x, double y, double z, double speedModifier) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.speedModifier = speedModifier;
        this.hasWanted = true;
    }

    public void tick() {
        if (!this.hasWanted) return;
        this.hasWanted = false;
        this.accelerate(new Vec3(this.wantedX - this.mob.getX(), 0.0D, this.wantedZ - this.mob.getZ()),
                this.mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * this.speedModifier * 0.25D);
    }

    /**
     * Velocity is added directly here, while Minecraft sets the mob's forward speed and limits
     * turning to 90 degrees a tick.
     */
    protected void accelerate(Vec3 delta, double acceleration) {
        if (delta.lengthSqr() < 1.0E-6D) return;
        this.mob.setYRot((float) Math.toDegrees(Math.atan2(-delta.x, delta.z)));
        this.mob.addDeltaMovement(delta.normalize().scale(acceleration));
    }
}
