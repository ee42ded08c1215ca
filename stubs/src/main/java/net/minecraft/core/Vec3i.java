// Stand-in for Minecraft's Vec3i: an integer x/y/z triple.
package net.minecraft.core;
public class Vec3i {
    protected int x;
    protected int y;
    protected int z;
    public Vec3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
    public int getX() { return this.x; }
    public int getY() { return this.y; }
    public int getZ() { return this.z; }
    public double distSqr(Vec3i o) {
        double dx = this.x - o.x, dy = this.y - o.y, dz = this.z - o.z;
        return dx * dx + dy * dy + dz * dz;
    }
    public String toShortString() { return this.x + ", " + this.y + ", " + this.z; }
    @Override
    public boolean equals(Object o) { return o instanceof Vec3i v && v.x == this.x && v.y == this.y && v.z == this.z; }
    @Override
    public int hashCode() { return (this.y + this.z * 31) * 31 + this.x; }
    /**
     * Prints [x, y, z], while Minecraft's Vec3i prints in the form Vec3i{x=1, y=2, z=3}.
     */
    @Override
    public String toString() { return "[" + this.toShortString() + "]"; }
}
