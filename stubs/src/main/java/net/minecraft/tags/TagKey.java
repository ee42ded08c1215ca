// Stand-in for Minecraft's TagKey: a named set of registry ids.
package net.minecraft.tags;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, Identifier location) {
    /**
     * Members live in this static map. Minecraft's TagKey holds only the registry and location,
     * and tag members are bound by the registry from data packs.
     */
    private static final Map<TagKey<?>, Set<Identifier>> CONTENTS = new HashMap<>();
    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) { return new TagKey<>(registry, location); }
    static <T> TagKey<T> vanilla(ResourceKey<? extends Registry<T>> registry, String name, String... ids) {
        TagKey<T> tag = create(registry, Identifier.withDefaultNamespace(name));
        for (String id : ids) tag.add(Identifier.withDefaultNamespace(id));
        return tag;
    }
    public TagKey<T> add(Identifier... ids) {
        CONTENTS.computeIfAbsent(this, key -> new HashSet<>()).addAll(List.of(ids));
        return this;
    }
    public boolean contains(Identifier id) { return CONTENTS.getOrDefault(this, Set.of()).contains(id); }
}
