// Stand-in for Minecraft's Projectile: an owner, and hits on the first entity or solid block along its path.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public Entity getOwner() { return this.owner; }
    public void setOwner(Entity owner) { this.owner = owner; }

    protected boolean canHitEntity(Entity entity) {
        // Only living entities and never the owner, while Minecraft also allows other hittable
        // entities and the owner once the projectile has left it.
        return entity instanceof LivingEntity && entity.isAlive() && !entity.isSpectator() && entity != this.owner;
    }

    protected HitResult findHit(Vec3 from, Vec3 to) {
        HitResult hit = null;
        double length = to.subtract(from).length();
        for (double t = 0.0D; t <= length && hit == null; t += 0.2D) {
            Vec3 point = length == 0.0D ? from : from.lerp(to, t / length);
            BlockPos pos = BlockPos.containing(point);
            // Reports each block hit as on the top face at a point sampled every 0.2 blocks, where
            // Minecraft ray-traces the shape and gives the face struck.
            if (this.level().getBlockState(pos).blocksMotion()) hit = new BlockHitResult(point, Direction.UP, pos, false);
        }
        Vec3 end = hit != null ? hit.getLocation() : to;
        double best = Double.MAX_VALUE;
        for (Entity entity : this.level().getEntities(this, this.getBoundingBox().expandTowards(end.subtract(from)).inflate(1.0D), this::canHitEntity)) {
            Double distance = clip(entity.getBoundingBox().inflate(0.3D), from, end);
            if (distance != null && distance < best) {
                best = distance;
                hit = new EntityHitResult(entity, from.lerp(end, distance));
            }
        }
        return hit;
    }

    private static Double clip(AABB box, Vec3 from, Vec3 to) {
        double[] min = {box.minX, box.minY, box.minZ}, max = {box.maxX, box.maxY, box.maxZ};
        double[] start = {from.x, from.y, from.z}, delta = {to.x - from.x, to.y - from.y, to.z - from.z};
        double enter = 0.0D, exit = 1.0D;
        for (int axis = 0; axis < 3; axis++) {
            if (Math.abs(delta[axis]) < 1.0E-9D) {
                if (start[axis] < min[axis] || start[axis] > max[axis]) return null;
                continue;
            }
            double t1 = (min[axis] - start[axis]) / delta[axis], t2 = (max[axis] - start[axis]) / delta[axis];
            enter = Math.max(enter, Math.min(t1, t2));
            exit = Math.min(exit, Math.max(t1, t2));
        }
        return enter <= exit ? enter : null;
    }

    protected void onHit(HitResult result) {
        if (result instanceof EntityHitResult entityHit) this.onHitEntity(entityHit);
        else if (result instanceof BlockHitResult blockHit) this.onHitBlock(blockHit);
    }

    protected void onHitEntity(EntityHitResult result) {
    }

    protected void onHitBlock(BlockHitResult result) {
    }
}
