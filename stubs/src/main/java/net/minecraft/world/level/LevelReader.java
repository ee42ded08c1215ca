// Stand-in for Minecraft's LevelReader: block reads, height and heightmaps.
package net.minecraft.world.level;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.Heightmap;
public interface LevelReader extends BlockGetter {
    int getMinY();
    int getMaxY();
    /**
     * Ignores the heightmap type and scans down for the first non-air block, unlike Minecraft,
     * which reads the chunk's heightmap of that type.
     */
    default int getHeight(Heightmap.Types type, int x, int z) {
        for (int y = this.getMaxY(); y >= this.getMinY(); y--) {
            if (!this.getBlockState(new BlockPos(x, y, z)).isAir()) return y + 1;
        }
        return this.getMinY();
    }
}
