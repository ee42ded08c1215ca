// Stand-in for DataFixerUpper's Codec: converts values to and from plain Java data (maps, lists, strings, numbers).
package com.mojang.serialization;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
public interface Codec<A> {
    Object encode(A value);
    A decode(Object data);
    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            public Object encode(A value) { return encoder.apply(value); }
            public A decode(Object data) { return decoder.apply(data); }
        };
    }
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return MapCodec.of((value, map) -> value.ifPresent(v -> map.put(name, this.encode(v))),
                map -> Optional.ofNullable(map.get(name)).map(this::decode));
    }
    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return of(b -> this.encode(from.apply(b)), data -> to.apply(this.decode(data)));
    }
}
