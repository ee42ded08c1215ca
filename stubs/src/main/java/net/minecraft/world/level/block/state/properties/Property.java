// Stand-in for Minecraft's Property: a named state property.
package net.minecraft.world.level.block.state.properties;
import java.util.List;
/**
 * Compares by identity here; Minecraft's properties are equal by name and class.
 */
public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> clazz;
    private final List<T> values;
    protected Property(String name, Class<T> clazz, List<T> values) {
        this.name = name;
        this.clazz = clazz;
        this.values = values;
    }
    public String getName() { return this.name; }
    public Class<T> getValueClass() { return this.clazz; }
    public List<T> getPossibleValues() { return this.values; }
    @Override public String toString() { return this.name; }
}
