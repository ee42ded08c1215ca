// Stand-in for Minecraft's LookControl: turns the mob's head toward the spot it is told to look at.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    private final Mob mob;
    private double wantedX, wantedY, wantedZ;
    private boolean hasWanted;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void setLookAt(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
        this.setLookAt(entity.getX(), entity.getEyeY(), entity.getZ());
    }

    /**
     * The mob turns to the target at once on the next tick, with no rotation speed limit as in
     * Minecraft.
     */
    public void setLookAt(double x, double y, double z) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.hasWanted = true;
    }

    public void tick() {
        if (!this.hasWanted) return;
        this.hasWanted = false;
        double dx = this.wantedX - this.mob.getX(), dy = this.wantedY - this.mob.getEyeY(), dz = this.wantedZ - this.mob.getZ();
        this.mob.setYRot((float) Math.toDegrees(Math.atan2(-dx, dz)));
        this.mob.setXRot((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
    }
}
