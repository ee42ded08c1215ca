// Stand-in for Minecraft's ContextAwarePredicate: no conditions here.
package net.minecraft.advancements.predicates;
import com.mojang.serialization.Codec;
public final class ContextAwarePredicate {
    public static final Codec<ContextAwarePredicate> CODEC = data -> new ContextAwarePredicate();
}
