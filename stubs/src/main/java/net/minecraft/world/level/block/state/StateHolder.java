// Stand-in for Minecraft's StateHolder: property values of a state.
package net.minecraft.world.level.block.state;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.block.state.properties.Property;
public abstract class StateHolder<O, S> {
    protected final O owner;
    private final Map<Property<?>, Comparable<?>> values;
    private final StateDefinition<O, S> definition;
    protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values, StateDefinition<O, S> definition) {
        this.owner = owner;
        this.values = values;
        this.definition = definition;
    }
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        if (!this.values.containsKey(property)) throw new IllegalArgumentException(property.getName());
        return property.getValueClass().cast(this.values.get(property));
    }
    public <T extends Comparable<T>, V extends T> S setValue(Property<T> property, V value) {
        if (!this.values.containsKey(property) || !property.getPossibleValues().contains(value)) throw new IllegalArgumentException(property.getName() + "=" + value);
        Map<Property<?>, Comparable<?>> next = new HashMap<>(this.values);
        next.put(property, value);
        return this.definition.state(next);
    }
}
