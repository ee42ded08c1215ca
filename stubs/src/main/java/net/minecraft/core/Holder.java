// Stand-in for Minecraft's Holder: a reference to a value, registered (with its key) or direct.
package net.minecraft.core;
import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
public interface Holder<T> {
    T value();
    default Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }
    default boolean is(ResourceKey<T> key) { return this.unwrapKey().filter(key::equals).isPresent(); }
    default boolean is(TagKey<T> tag) { return this.unwrapKey().filter(key -> tag.contains(key.identifier())).isPresent(); }
    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;
        public Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }
        public ResourceKey<T> key() { return this.key; }
        @Override
        public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(this.key); }
        @Override
        public T value() { return this.value; }
    }
}
