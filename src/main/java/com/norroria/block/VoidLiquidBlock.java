/*
 * Gives the void fluid a placeable block by passing the fluid and properties unchanged to the
 * vanilla LiquidBlock.
 */
package com.norroria.block;

import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.FlowingFluid;

public final class VoidLiquidBlock extends LiquidBlock {
    public VoidLiquidBlock(FlowingFluid fluid, BlockBehaviour.Properties properties) {
        super(fluid, properties);
    }
}
