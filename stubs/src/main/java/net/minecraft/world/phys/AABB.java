// Stand-in for Minecraft's AABB: an axis-aligned box.
package net.minecraft.world.phys;
import net.minecraft.core.BlockPos;
public class AABB {
    public final double minX, minY, minZ, maxX, maxY, maxZ;
    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.minX = Math.min(x1, x2);
        this.minY = Math.min(y1, y2);
        this.minZ = Math.min(z1, z2);
        this.maxX = Math.max(x1, x2);
        this.maxY = Math.max(y1, y2);
        this.maxZ = Math.max(z1, z2);
    }
    public AABB(Vec3 a, Vec3 b) { this(a.x, a.y, a.z, b.x, b.y, b.z); }
    public AABB(BlockPos pos) { this(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1); }
    public static AABB ofSize(Vec3 c, double sx, double sy, double sz) { return new AABB(c, c).inflate(sx / 2, sy / 2, sz / 2); }
    public AABB inflate(double x, double y, double z) { return new AABB(this.minX - x, this.minY - y, this.minZ - z, this.maxX + x, this.maxY + y, this.maxZ + z); }
    public AABB inflate(double amount) { return this.inflate(amount, amount, amount); }
    public AABB expandTowards(Vec3 v) {
        return new AABB(this.minX + Math.min(v.x, 0), this.minY + Math.min(v.y, 0), this.minZ + Math.min(v.z, 0),
                this.maxX + Math.max(v.x, 0), this.maxY + Math.max(v.y, 0), this.maxZ + Math.max(v.z, 0));
    }
    public boolean intersects(AABB o) {
        return this.minX < o.maxX && this.maxX > o.minX && this.minY < o.maxY && this.maxY > o.minY && this.minZ < o.maxZ && this.maxZ > o.minZ;
    }
}
