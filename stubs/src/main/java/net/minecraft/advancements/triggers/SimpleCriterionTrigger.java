// Stand-in for Minecraft's SimpleCriterionTrigger: records triggers on the player.
package net.minecraft.advancements.triggers;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.advancements.predicates.ContextAwarePredicate;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import java.util.Optional;
public abstract class SimpleCriterionTrigger<T extends SimpleCriterionTrigger.SimpleInstance> implements CriterionTrigger<T> {
    protected void trigger(ServerPlayer player, Predicate<T> test) {
        // Tests one instance decoded from no fields, where Minecraft tests each listening
        // advancement's own conditions.
        T conditions = this.codec().decode(Map.of());
        if (test.test(conditions)) player.criteria.add(BuiltInRegistries.TRIGGER_TYPES.getKey(this));
    }
    public interface SimpleInstance extends CriterionTriggerInstance {
        Optional<ContextAwarePredicate> player();
    }
}
