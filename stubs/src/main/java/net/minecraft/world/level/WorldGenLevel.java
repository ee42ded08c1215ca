// Stand-in for Minecraft's WorldGenLevel: what features write into.
package net.minecraft.world.level;
import net.minecraft.core.BlockPos;
public interface WorldGenLevel extends LevelAccessor {
    long getSeed();
    default boolean ensureCanWrite(BlockPos pos) { return true; }
}
