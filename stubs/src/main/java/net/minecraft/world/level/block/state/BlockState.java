// Stand-in for Minecraft's BlockState: a block with property values.
package net.minecraft.world.level.block.state;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
public class BlockState extends StateHolder<Block, BlockState> {
    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values, StateDefinition<Block, BlockState> definition) { super(owner, values, definition); }
    public Block getBlock() { return this.owner; }
    public boolean is(Block block) { return this.owner == block; }
    public boolean is(TagKey<Block> tag) { return tag.contains(this.owner.properties.id().identifier()); }
    public boolean isAir() { return this.owner.properties.isAir; }
    public boolean blocksMotion() { return this.owner.properties.hasCollision; }
    public boolean isRandomlyTicking() { return this.owner.isRandomlyTicking(this); }
    public void randomTick(ServerLevel level, BlockPos pos, RandomSource random) { this.owner.randomTick(this, level, pos, random); }
    public boolean canSurvive(LevelReader level, BlockPos pos) { return this.owner.canSurvive(this, level, pos); }
    public InteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hit) { return this.owner.useItemOn(stack, this, level, hit.getBlockPos(), player, hand, hit); }
    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) { return this.owner.useWithoutItem(this, level, hit.getBlockPos(), player, hit); }
    public void updateNeighbourShapes(LevelAccessor level, BlockPos pos, int flags) {
        for (Direction direction : Direction.values()) {
            BlockPos neighborPos = pos.relative(direction);
            BlockState neighbor = level.getBlockState(neighborPos);
            BlockState updated = neighbor.owner.updateShape(neighbor, level, level, neighborPos, direction.getOpposite(), pos, this, level.getRandom());
            if (updated != neighbor) level.setBlock(neighborPos, updated, flags);
        }
    }
    /**
     * Ignores the face and calls a block sturdy whenever it collides and occludes, unlike
     * Minecraft, which tests the support shape of that face.
     */
    public boolean isFaceSturdy(BlockGetter level, BlockPos pos, Direction face) { return this.isCollisionShapeFullBlock(level, pos); }
    public FluidState getFluidState() { return this.owner.getFluidState(this); }
    /**
     * Judged from the collision and occlusion flags, unlike Minecraft, which compares the real
     * collision shape with a full cube.
     */
    public boolean isCollisionShapeFullBlock(BlockGetter level, BlockPos pos) { return this.owner.properties.hasCollision && this.owner.properties.canOcclude; }
    /**
     * True when any known block entity type lists this block, unlike Minecraft, which checks
     * whether the block class provides block entities.
     */
    public boolean hasBlockEntity() { return BlockEntityType.TYPES.stream().anyMatch(type -> type.isValid(this)); }
    public float getDestroySpeed(BlockGetter level, BlockPos pos) { return this.owner.properties.destroyTime; }
}
