// Stand-in for Minecraft's StateDefinition: properties and cached states of an owner.
package net.minecraft.world.level.block.state;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.level.block.state.properties.Property;
public final class StateDefinition<O, S> {
    private final O owner;
    private final List<Property<?>> properties;
    private final Factory<O, S> factory;
    private final Map<Map<Property<?>, Comparable<?>>, S> states = new HashMap<>();
    private StateDefinition(O owner, List<Property<?>> properties, Factory<O, S> factory) {
        this.owner = owner;
        this.properties = properties;
        this.factory = factory;
    }
    public S any() {
        Map<Property<?>, Comparable<?>> values = new HashMap<>();
        for (Property<?> property : this.properties) values.put(property, property.getPossibleValues().get(0));
        return this.state(values);
    }
    /**
     * Builds each state lazily on first request, unlike Minecraft, which creates every combination
     * of values up front.
     */
    S state(Map<Property<?>, Comparable<?>> values) { return this.states.computeIfAbsent(values, v -> this.factory.create(this.owner, v, this)); }
    public interface Factory<O, S> {
        S create(O owner, Map<Property<?>, Comparable<?>> values, StateDefinition<O, S> definition);
    }
    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();
        public Builder(O owner) { this.owner = owner; }
        /**
         * Accepts duplicate properties without the check that makes Minecraft's builder throw.
         */
        public Builder<O, S> add(Property<?>... properties) {
            this.properties.addAll(List.of(properties));
            return this;
        }
        public StateDefinition<O, S> create(Factory<O, S> factory) { return new StateDefinition<>(this.owner, List.copyOf(this.properties), factory); }
    }
}
