// Stand-in for Minecraft's PathNavigation: heads in a straight line for an entity or a spot.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    protected final Mob mob;
    private Entity targetEntity;
    private Vec3 targetPos;
    private double speedModifier;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
    }

    /**
     * Always returns true, unlike Minecraft, which returns false when it cannot build a path.
     */
    public boolean moveTo(Entity entity, double speedModifier) {
        this.targetEntity = entity;
        this.targetPos = entity.position();
        this.speedModifier = speedModifier;
        return true;
    }

    public boolean moveTo(double x, double y, double z, double speedModifier) {
        this.targetEntity = null;
        this.targetPos = new Vec3(x, y, z);
        this.speedModifier = speedModifier;
        return true;
    }

    public void stop() {
        this.targetEntity = null;
        this.targetPos = null;
    }

    public boolean isDone() { return this.targetPos == null; }

    public void tick() {
        if (this.targetEntity != null) this.targetPos = this.targetEntity.isAlive() ? this.targetEntity.position() : null;
        if (this.targetPos == null) return;
        if (this.reached(this.targetPos)) this.stop();
        else this.mob.getMoveControl().setWantedPosition(this.targetPos.x, this.targetPos.y, this.targetPos.z, this.speedModifier);
    }

    protected boolean reached(Vec3 pos) {
        double dx = pos.x - this.mob.getX(), dz = pos.z - this.mob.getZ();
        return dx * dx + dz * dz < 1.0D;
    }
}
