// Stand-in for Minecraft's Registry: values by id, in order.
package net.minecraft.core;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
public class Registry<T> implements Iterable<T> {
    private final Identifier name;
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> ids = new LinkedHashMap<>();
    public Registry(String name) { this.name = Identifier.withDefaultNamespace(name); }
    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        return register(registry, new ResourceKey<>(registry.name, id), value);
    }
    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        registerForHolder(registry, key, value);
        return value;
    }
    public static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, Identifier id, T value) {
        return registerForHolder(registry, new ResourceKey<>(registry.name, id), value);
    }
    /**
     * Registration is never frozen here. Minecraft's built-in registries reject new entries once
     * they are frozen.
     */
    public static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceKey<T> key, T value) {
        if (registry.byId.putIfAbsent(key.identifier(), value) != null) throw new IllegalStateException("Duplicate registration " + key);
        registry.ids.put(value, key.identifier());
        return new Holder.Reference<>(key, value);
    }
    public T getValue(Identifier id) { return this.byId.get(id); }
    public Identifier getKey(T value) { return this.ids.get(value); }
    public Set<Identifier> keySet() { return this.byId.keySet(); }
    @Override
    public Iterator<T> iterator() { return this.byId.values().iterator(); }
}
