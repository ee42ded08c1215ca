// Stand-in for DataFixerUpper's MapCodec: reads a value from the fields of a map.
package com.mojang.serialization;
import java.util.Map;
import java.util.function.Function;
public interface MapCodec<A> {
    A decode(Map<String, Object> map);
    default <B> MapCodec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) { return map -> to.apply(this.decode(map)); }
    default Codec<A> codec() { return data -> this.decode((Map<String, Object>) data); }
}
