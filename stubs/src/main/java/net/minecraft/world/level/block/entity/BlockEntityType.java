// Stand-in for Minecraft's BlockEntityType: the blocks a block entity kind is valid for.
package net.minecraft.world.level.block.entity;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
public final class BlockEntityType<T extends BlockEntity> {
    /**
     * Every type built is added to this list; Minecraft's class keeps no such list.
     */
    public static final List<BlockEntityType<?>> TYPES = new ArrayList<>();
    private final Set<Block> validBlocks;
    public BlockEntityType(Set<Block> validBlocks) {
        this.validBlocks = new HashSet<>(validBlocks);
        TYPES.add(this);
    }
    public void addValidBlock(Block block) { this.validBlocks.add(block); }
    public boolean isValid(BlockState state) { return this.validBlocks.contains(state.getBlock()); }
}
