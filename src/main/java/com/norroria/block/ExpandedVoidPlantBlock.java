/*
 * Keeps the grove's larger plants in place only while the block beneath passes the rooting test
 * that VoidPlantBlock applies to the small plants. When the block below changes and the test
 * fails, the plant turns into air.
 */
package com.norroria.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The grove's larger plants: rift fern, whispering grass and the rare emperor flower. They root like {@link VoidPlantBlock}.
 */
public final class ExpandedVoidPlantBlock extends Block {
    /**
     * All three kinds are built the same way, and every block method here behaves identically
     * whichever kind is passed in.
     */
    public enum Kind {
        RIFT_FERN,
        WHISPERING_GRASS,
        EMPEROR_FLOWER
    }

    public ExpandedVoidPlantBlock(Kind kind, Properties properties) {
        super(properties);
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // Same ground test as the small plants: a sturdy top face that is not in the leaves tag.
        return VoidPlantBlock.canRootOn(level, pos.below());
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess, BlockPos pos,
            Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        // Only a change from below can remove the plant. For example, breaking the dirt under a
        // fern returns air, and the fern vanishes.
        return direction == Direction.DOWN && !this.canSurvive(state, level, pos) ? Blocks.AIR.defaultBlockState() : state;
    }
}
