// Stand-in for Minecraft's IntegerProperty: integers from min to max.
package net.minecraft.world.level.block.state.properties;
import java.util.List;
import java.util.stream.IntStream;
public final class IntegerProperty extends Property<Integer> {
    private IntegerProperty(String name, List<Integer> values) { super(name, Integer.class, values); }
    /**
     * Minecraft rejects a negative min or a max not above min; this stub doesn't.
     */
    public static IntegerProperty create(String name, int min, int max) { return new IntegerProperty(name, IntStream.rangeClosed(min, max).boxed().toList()); }
}
