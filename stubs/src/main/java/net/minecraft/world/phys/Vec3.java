// Stand-in for Minecraft's Vec3: an immutable double vector.
package net.minecraft.world.phys;
import net.minecraft.core.Vec3i;
public class Vec3 {
    public static final Vec3 ZERO = new Vec3(0.0D, 0.0D, 0.0D);
    public final double x;
    public final double y;
    public final double z;
    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
    public static Vec3 atCenterOf(Vec3i pos) { return new Vec3(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D); }
    public Vec3 add(double dx, double dy, double dz) { return new Vec3(this.x + dx, this.y + dy, this.z + dz); }
    public Vec3 add(Vec3 v) { return this.add(v.x, v.y, v.z); }
    public Vec3 subtract(Vec3 v) { return this.add(-v.x, -v.y, -v.z); }
    public Vec3 scale(double f) { return this.multiply(f, f, f); }
    public Vec3 multiply(double fx, double fy, double fz) { return new Vec3(this.x * fx, this.y * fy, this.z * fz); }
    public double dot(Vec3 v) { return this.x * v.x + this.y * v.y + this.z * v.z; }
    public double lengthSqr() { return this.dot(this); }
    public double length() { return Math.sqrt(this.lengthSqr()); }
    /**
     * Vectors shorter than 1.0E-5 become ZERO here; Minecraft's cutoff is 1.0E-4.
     */
    public Vec3 normalize() { return this.length() < 1.0E-5D ? ZERO : this.scale(1.0D / this.length()); }
    public double distanceToSqr(Vec3 v) { return this.subtract(v).lengthSqr(); }
    public double distanceTo(Vec3 v) { return Math.sqrt(this.distanceToSqr(v)); }
    public Vec3 lerp(Vec3 to, double t) { return this.add(to.subtract(this).scale(t)); }
    public Vec3 yRot(float angle) {
        // Exact Math trig here; Minecraft uses Mth's table-based sine and cosine.
        double cos = Math.cos(angle), sin = Math.sin(angle);
        return new Vec3(this.x * cos + this.z * sin, this.y, this.z * cos - this.x * sin);
    }
    @Override
    public String toString() { return "(" + this.x + ", " + this.y + ", " + this.z + ")"; }
}
