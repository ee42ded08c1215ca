// Stand-in for Minecraft's FluidState: a fluid with property values.
package net.minecraft.world.level.material;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.StateHolder;
import net.minecraft.world.level.block.state.properties.Property;
public final class FluidState extends StateHolder<Fluid, FluidState> {
    public FluidState(Fluid owner, Map<Property<?>, Comparable<?>> values, StateDefinition<Fluid, FluidState> definition) { super(owner, values, definition); }
    public boolean is(Fluid fluid) { return this.owner == fluid; }
    public boolean is(TagKey<Fluid> tag) { return tag.contains(BuiltInRegistries.FLUID.getKey(this.owner)); }
    public boolean isEmpty() { return this.owner == Fluids.EMPTY; }
    public boolean isSource() { return this.owner.isSource(this); }
    public int getAmount() { return this.owner.getAmount(this); }
    public BlockState createLegacyBlock() { return this.owner.createLegacyBlock(this); }
}
