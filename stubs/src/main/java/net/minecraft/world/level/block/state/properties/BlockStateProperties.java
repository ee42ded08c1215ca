// Stand-in for Minecraft's BlockStateProperties: shared state properties.
package net.minecraft.world.level.block.state.properties;
public final class BlockStateProperties {
    public static final IntegerProperty AGE_3 = IntegerProperty.create("age", 0, 3);
    public static final IntegerProperty LEVEL_FLOWING = IntegerProperty.create("level", 1, 8);
    public static final BooleanProperty FALLING = BooleanProperty.create("falling");
    private BlockStateProperties() {
    }
}
