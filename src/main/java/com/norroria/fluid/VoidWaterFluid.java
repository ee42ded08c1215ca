/*
 * A flowing fluid with a source form and a flowing form. Both report the same registered source,
 * flowing fluid, bucket and block, and each treats the other as the same fluid. Spreading, slope
 * search, drop-off and tick delay use water's values, and sources can form new sources. It is
 * replaced only from above by a different fluid. createLegacyBlock maps each fluid state onto the
 * void water block's level.
 */
package com.norroria.fluid;

import com.norroria.registry.ModBlocks;
import com.norroria.registry.ModFluids;
import com.norroria.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

/**
 * Corrupted water: flows, spreads and drops off like water, but stays its own fluid.
 */
public abstract class VoidWaterFluid extends FlowingFluid {
    @Override
    public Fluid getFlowing() {
        return ModFluids.FLOWING_VOID_WATER;
    }

    @Override
    public Fluid getSource() {
        return ModFluids.VOID_WATER;
    }

    @Override
    public Item getBucket() {
        return ModItems.VOID_WATER_BUCKET;
    }

    /**
     * Source and flowing count as one fluid, so flowing void water joins its own source instead of
     * being treated as foreign.
     */
    @Override
    public boolean isSame(Fluid fluid) {
        return fluid == ModFluids.VOID_WATER || fluid == ModFluids.FLOWING_VOID_WATER;
    }

    @Override
    protected boolean canConvertToSource(ServerLevel level) {
        // Two neighbouring sources can create a new source, as with water.
        return true;
    }

    @Override
    protected void beforeDestroyingBlock(LevelAccessor level, BlockPos pos, BlockState state) {
        // A block the fluid flows into drops its items, together with its block entity's contents
        // when it has one.
        Block.dropResources(state, level, pos, state.hasBlockEntity() ? level.getBlockEntity(pos) : null);
    }

    @Override
    protected int getSlopeFindDistance(LevelReader level) {
        // It looks up to 4 blocks ahead for a downward slope to steer toward.
        return 4;
    }

    @Override
    protected int getDropOff(LevelReader level) {
        // The amount falls by 1 per block, so flowing levels run from 7 next to a source of 8 down
        // to 1, reaching 7 blocks out.
        return 1;
    }

    @Override
    public int getTickDelay(LevelReader level) {
        return 5;
    }

    @Override
    protected boolean canBeReplacedWith(FluidState state, BlockGetter level, BlockPos pos, Fluid fluid, Direction direction) {
        // Only a different fluid arriving from above can replace it.
        return direction == Direction.DOWN && !this.isSame(fluid);
    }

    @Override
    protected float getExplosionResistance() {
        return 100.0F;
    }

    @Override
    protected BlockState createLegacyBlock(FluidState state) {
        // getLegacyLevel gives 0 for a source and 8 minus the amount for flowing, plus 8 when
        // falling. For example, flowing amount 6 becomes block level 2.
        return ModBlocks.VOID_WATER.defaultBlockState().setValue(LiquidBlock.LEVEL, getLegacyLevel(state));
    }

    public static final class Flowing extends VoidWaterFluid {
        @Override
        protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) {
            super.createFluidStateDefinition(builder);
            // LEVEL is added only for the flowing form, and FALLING comes from super. Source adds
            // nothing and always reports 8.
            builder.add(LEVEL);
        }

        @Override
        public int getAmount(FluidState state) {
            // Reads the per-state amount, from 1 to 8.
            return state.getValue(LEVEL);
        }

        @Override
        public boolean isSource(FluidState state) {
            return false;
        }
    }

    public static final class Source extends VoidWaterFluid {
        @Override
        public int getAmount(FluidState state) {
            return 8;
        }

        @Override
        public boolean isSource(FluidState state) {
            return true;
        }
    }
}
