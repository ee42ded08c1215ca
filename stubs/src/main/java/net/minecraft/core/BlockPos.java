// Stand-in for Minecraft's BlockPos: a block position (and a mutable one).
package net.minecraft.core;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.phys.Vec3;
public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) { super(x, y, z); }
    public static BlockPos containing(double x, double y, double z) { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public static BlockPos containing(Vec3 vec) { return containing(vec.x, vec.y, vec.z); }
    /**
     * Each position is a new BlockPos here. Minecraft yields one mutable position that is reused
     * on each step, so callers there must call immutable() to keep it.
     */
    public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b) {
        List<BlockPos> list = new ArrayList<>();
        for (int x = Math.min(a.x, b.x); x <= Math.max(a.x, b.x); x++)
            for (int y = Math.min(a.y, b.y); y <= Math.max(a.y, b.y); y++)
                for (int z = Math.min(a.z, b.z); z <= Math.max(a.z, b.z); z++) list.add(new BlockPos(x, y, z));
        return list;
    }
    public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(this.x + dx, this.y + dy, this.z + dz); }
    public BlockPos above() { return this.above(1); }
    public BlockPos above(int n) { return this.offset(0, n, 0); }
    public BlockPos below() { return this.below(1); }
    public BlockPos below(int n) { return this.offset(0, -n, 0); }
    public BlockPos relative(Direction d) { return this.offset(d.getStepX(), d.getStepY(), d.getStepZ()); }
    public BlockPos immutable() { return this; }
    public long asLong() { return ((long) this.x & 0x3FFFFFFL) << 38 | ((long) this.z & 0x3FFFFFFL) << 12 | (long) this.y & 0xFFFL; }
    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { super(0, 0, 0); }
        public MutableBlockPos(int x, int y, int z) { super(x, y, z); }
        public MutableBlockPos set(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }
        @Override
        public BlockPos immutable() { return new BlockPos(this.x, this.y, this.z); }
        public MutableBlockPos move(int dx, int dy, int dz) { return this.set(this.x + dx, this.y + dy, this.z + dz); }
    }
}
