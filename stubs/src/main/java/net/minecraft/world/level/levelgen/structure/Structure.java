// Stand-in for Minecraft's Structure: finds where it generates in a chunk.
package net.minecraft.world.level.levelgen.structure;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
public abstract class Structure {
    public abstract Optional<GenerationStub> findGenerationPoint(GenerationContext context);
    public record GenerationContext(long seed, ChunkPos chunkPos) {
    }
    public record GenerationStub(BlockPos position) {
    }
}
