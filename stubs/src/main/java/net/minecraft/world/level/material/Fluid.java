// Stand-in for Minecraft's Fluid: a fluid type with its states.
package net.minecraft.world.level.material;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
public abstract class Fluid {
    protected final StateDefinition<Fluid, FluidState> stateDefinition;
    private FluidState defaultFluidState;
    protected Fluid() {
        StateDefinition.Builder<Fluid, FluidState> builder = new StateDefinition.Builder<>(this);
        this.createFluidStateDefinition(builder);
        this.stateDefinition = builder.create(FluidState::new);
        this.registerDefaultState(this.stateDefinition.any());
    }
    protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) {
    }
    protected final void registerDefaultState(FluidState state) { this.defaultFluidState = state; }
    public final FluidState defaultFluidState() { return this.defaultFluidState; }
    public boolean isSame(Fluid fluid) { return fluid == this; }
    /**
     * Fixed at 5 for every fluid, whereas Minecraft leaves the delay to each fluid.
     */
    public int getTickDelay(LevelReader level) { return 5; }
    /**
     * Always false, whereas Minecraft's water can be replaced from below by a non-water fluid.
     */
    protected boolean canBeReplacedWith(FluidState state, BlockGetter level, BlockPos pos, Fluid fluid, Direction direction) { return false; }
    protected float getExplosionResistance() { return 100.0F; }
    public abstract Item getBucket();
    public abstract boolean isSource(FluidState state);
    public abstract int getAmount(FluidState state);
    protected abstract BlockState createLegacyBlock(FluidState state);
}
