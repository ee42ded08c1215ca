// Stand-in for Minecraft's JigsawStructure: a structure from a start pool.
package net.minecraft.world.level.levelgen.structure.structures;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
public final class JigsawStructure extends Structure {
    private final Holder<StructureTemplatePool> startPool;
    public JigsawStructure(Holder<StructureTemplatePool> startPool) { this.startPool = startPool; }
    public Holder<StructureTemplatePool> getStartPool() { return this.startPool; }
    @Override
    public Optional<Structure.GenerationStub> findGenerationPoint(Structure.GenerationContext context) {
        ChunkPos chunk = context.chunkPos();
        return Optional.of(new Structure.GenerationStub(new BlockPos(chunk.x() << 4, 0, chunk.z() << 4)));
    }
}
