// Stand-in for DataFixerUpper's Codec: reads a value from plain Java data (maps, lists, strings, numbers).
package com.mojang.serialization;
import java.util.Optional;
public interface Codec<A> {
    A decode(Object data);
    static <A> Codec<A> unit(A value) { return data -> value; }
    default MapCodec<Optional<A>> optionalFieldOf(String name) { return map -> Optional.ofNullable(map.get(name)).map(this::decode); }
}
