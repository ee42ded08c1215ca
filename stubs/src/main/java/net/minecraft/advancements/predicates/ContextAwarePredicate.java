// Stand-in for Minecraft's ContextAwarePredicate: a condition on the player (no conditions in the stand-in).
package net.minecraft.advancements.predicates;
import com.mojang.serialization.Codec;
import java.util.Map;
public final class ContextAwarePredicate {
    public static final Codec<ContextAwarePredicate> CODEC = Codec.of(predicate -> Map.of(), data -> new ContextAwarePredicate());
}
