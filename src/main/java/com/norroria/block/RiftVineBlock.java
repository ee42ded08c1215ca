/*
 * Builds a hanging vine that stays only while the block above is another vine or has a sturdy
 * bottom face. Breaking any link drops everything beneath it, since each lower vine fails in turn.
 * On random ticks it extends one block into air below, until the column reaches a fixed length.
 */
package com.norroria.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Glowing vine hanging from cavern ceilings. Holds on to a sturdy ceiling or the vine above, and slowly grows downwards.
 */
public final class RiftVineBlock extends Block {
    /**
     * Cap on the vine column, counted from the ticking block upwards.
     */
    private static final int MAX_LENGTH = 16;

    public RiftVineBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos above = pos.above();
        BlockState ceiling = level.getBlockState(above);
        // Chaining to another vine lets a column hang from one sturdy ceiling block.
        return ceiling.is(this) || ceiling.isFaceSturdy(level, above, Direction.DOWN);
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess, BlockPos pos,
            Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        // Reacts only to changes above, so a broken upper link removes this vine, and the update
        // then carries on downward.
        return direction == Direction.UP && !this.canSurvive(state, level, pos) ? Blocks.AIR.defaultBlockState() : state;
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        BlockPos below = pos.below();
        // Growth happens on roughly one random tick in three, and only into air directly below.
        if (random.nextInt(3) != 0 || !level.getBlockState(below).isAir()) {
            return;
        }
        // Length starts at one for this block and climbs while the blocks above are vines. With
        // fourteen vines above, it ends at fifteen and growth is allowed; with fifteen above, it
        // stops at sixteen and nothing grows.
        int length = 1;
        while (length < MAX_LENGTH && level.getBlockState(pos.above(length)).is(this)) {
            length++;
        }
        if (length < MAX_LENGTH) {
            // Flag 2 sends the change to clients without notifying neighbours.
            level.setBlock(below, this.defaultBlockState(), 2);
        }
    }
}
