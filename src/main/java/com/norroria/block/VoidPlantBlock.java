/*
 * Keeps small grove plants alive only while the block below passes canRootOn, and turns them into
 * air as soon as that support changes and fails. ExpandedVoidPlantBlock reuses the same test.
 */
package com.norroria.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Small void growth of the grove surface and its caverns. Roots on any sturdy ground, never on leaves.
 */
public final class VoidPlantBlock extends Block {
    /**
     * Every kind is built and behaves the same way in this class.
     */
    public enum Kind {
        BLOOM,
        MUSHROOM,
        SPROUT
    }

    public VoidPlantBlock(Kind kind, Properties properties) {
        super(properties);
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        return canRootOn(level, pos.below());
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess, BlockPos pos,
            Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        // Only a change from below is checked, because only the ground can break the rooting.
        return direction == Direction.DOWN && !this.canSurvive(state, level, pos) ? Blocks.AIR.defaultBlockState() : state;
    }

    /**
     * Package-level so ExpandedVoidPlantBlock can share the rule.
     */
    static boolean canRootOn(LevelReader level, BlockPos ground) {
        BlockState state = level.getBlockState(ground);
        // The leaves check is applied as well as the sturdy-face test, so a leaves block with a
        // sturdy top face still refuses a plant.
        return state.isFaceSturdy(level, ground, Direction.UP) && !state.is(BlockTags.LEAVES);
    }
}
