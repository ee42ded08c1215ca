// Stand-in for Minecraft's CriterionTriggerInstance: a criterion's conditions.
package net.minecraft.advancements;
public interface CriterionTriggerInstance {
}
