// Stand-in for Minecraft's CriterionTrigger: a trigger with its conditions codec.
package net.minecraft.advancements;
import com.mojang.serialization.Codec;
public interface CriterionTrigger<T extends CriterionTriggerInstance> {
    Codec<T> codec();
}
