// Stand-in for Minecraft's Fluids: empty and water, registered as minecraft:.
package net.minecraft.world.level.material;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
public final class Fluids {
    public static final Fluid EMPTY = register("empty", new Fluid() {
        @Override public Item getBucket() { return Items.AIR; }
        @Override public boolean isSource(FluidState state) { return false; }
        @Override public int getAmount(FluidState state) { return 0; }
        @Override protected BlockState createLegacyBlock(FluidState state) { return Blocks.AIR.defaultBlockState(); }
    });
    public static final FlowingFluid FLOWING_WATER = register("flowing_water", new Flowing());
    public static final FlowingFluid WATER = register("water", new Source());
    private Fluids() {
    }
    private static <T extends Fluid> T register(String name, T fluid) {
        return Registry.register(BuiltInRegistries.FLUID, ResourceKey.create(Registries.FLUID, Identifier.withDefaultNamespace(name)), fluid);
    }
    private abstract static class Water extends FlowingFluid {
        @Override public Fluid getFlowing() { return FLOWING_WATER; }
        @Override public Fluid getSource() { return WATER; }
        @Override public Item getBucket() { return Items.WATER_BUCKET; }
        /**
         * Always the default water block, unlike Minecraft, which sets the block's level from the
         * fluid state, so flowing water maps to a source block here.
         */
        @Override protected BlockState createLegacyBlock(FluidState state) { return Blocks.WATER.defaultBlockState(); }
    }
    private static final class Source extends Water {
        @Override public boolean isSource(FluidState state) { return true; }
        @Override public int getAmount(FluidState state) { return 8; }
    }
    private static final class Flowing extends Water {
        @Override protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) {
            super.createFluidStateDefinition(builder);
            builder.add(LEVEL);
        }
        @Override public boolean isSource(FluidState state) { return false; }
        @Override public int getAmount(FluidState state) { return state.getValue(LEVEL); }
    }
}
