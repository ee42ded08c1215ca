// Stand-in for the vanilla block entity types: the sign kinds, listing the vanilla sign blocks.
package net.minecraft.world.level.block.entity;
import java.util.Set;
import net.minecraft.world.level.block.Blocks;
public final class BlockEntityTypes {
    public static final BlockEntityType<BlockEntity> SIGN = new BlockEntityType<>(Set.of(Blocks.DARK_OAK_SIGN, Blocks.DARK_OAK_WALL_SIGN));
    public static final BlockEntityType<BlockEntity> HANGING_SIGN = new BlockEntityType<>(Set.of(Blocks.DARK_OAK_HANGING_SIGN, Blocks.DARK_OAK_WALL_HANGING_SIGN));
    private BlockEntityTypes() {
    }
}
