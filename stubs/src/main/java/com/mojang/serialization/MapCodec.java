// Stand-in for DataFixerUpper's MapCodec: reads and writes a value as fields of a plain map.
package com.mojang.serialization;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
public interface MapCodec<A> {
    void encode(A value, Map<String, Object> map);
    A decode(Map<String, Object> map);
    static <A> MapCodec<A> of(BiConsumer<A, Map<String, Object>> encoder, Function<Map<String, Object>, A> decoder) {
        return new MapCodec<>() {
            public void encode(A value, Map<String, Object> map) { encoder.accept(value, map); }
            public A decode(Map<String, Object> map) { return decoder.apply(map); }
        };
    }
    default <B> MapCodec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return of((b, map) -> this.encode(from.apply(b), map), map -> to.apply(this.decode(map)));
    }
    @SuppressWarnings("unchecked")
    default Codec<A> codec() {
        return Codec.of(value -> { Map<String, Object> map = new LinkedHashMap<>(); this.encode(value, map); return map; },
                data -> this.decode((Map<String, Object>) data));
    }
}
