// Stand-in for Minecraft's CriterionTrigger: a registered trigger kind with the codec of its conditions.
package net.minecraft.advancements;
import com.mojang.serialization.Codec;
public interface CriterionTrigger<T extends CriterionTriggerInstance> {
    Codec<T> codec();
}
