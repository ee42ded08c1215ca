package com.norroria.block;

import com.norroria.registry.ModBlocks;
import com.norroria.registry.ModParticles;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.UntintedParticleLeavesBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Void tree leaves. Besides decaying like any leaves, they now and then sprout a Void Fruit crop into the air below.
 */
public final class VoidLeavesBlock extends UntintedParticleLeavesBlock {
    private static final int FRUIT_CHANCE = 8;

    public VoidLeavesBlock(Properties properties) {
        super(0.02F, ModParticles.VOID, properties);
    }

    @Override
    protected boolean isRandomlyTicking(BlockState state) {
        // Plain leaves only tick while decaying; these also tick to grow fruit.
        return true;
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        super.randomTick(state, level, pos, random);
        if (!level.getBlockState(pos).is(this) || random.nextInt(FRUIT_CHANCE) != 0) {
            return;
        }
        BlockPos below = pos.below();
        if (level.getBlockState(below).isAir()) {
            level.setBlock(below, ModBlocks.VOID_FRUIT_CROP.defaultBlockState(), 3);
        }
    }
}
