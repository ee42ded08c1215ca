/*
 * Registers six advancement triggers whose only condition is an optional player predicate. Each
 * one is a static field, so calling initialize() loads the class and performs every registration.
 * Game code fires a trigger by calling trigger(player) on the matching field. That call hands the
 * player to SimpleCriterionTrigger with a filter that accepts every listener's conditions.
 */
package com.norroria.registry;

import com.mojang.serialization.Codec;
import com.norroria.NorroRiaMod;

import java.util.Optional;

import net.minecraft.advancements.predicates.ContextAwarePredicate;
import net.minecraft.advancements.triggers.SimpleCriterionTrigger;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;

public final class ModCriteria {
    public static final VoidCriterion RITUAL_BEGINS = register("ritual_begins");
    public static final VoidCriterion EMPEROR_AWAKENS = register("emperor_awakens");
    public static final VoidCriterion EMPEROR_SLAYER = register("emperor_slayer");
    public static final VoidCriterion BECOME_EMPEROR = register("become_emperor");
    public static final VoidCriterion RIFTBREAKER = register("riftbreaker");
    public static final VoidCriterion VOID_STORM_SURVIVED = register("void_storm_survived");

    private ModCriteria() {
    }

    /**
     * Registry.register returns the instance it stored, so each public field and its registry
     * entry are the same object.
     */
    private static VoidCriterion register(String path) {
        return Registry.register(BuiltInRegistries.TRIGGER_TYPES, NorroRiaMod.id(path), new VoidCriterion());
    }

    public static void initialize() {
        // Calling this loads the class, which runs the static registrations above.
    }

    public static final class VoidCriterion extends SimpleCriterionTrigger<VoidCriterion.Conditions> {
        @Override
        public Codec<Conditions> codec() {
            return Conditions.CODEC;
        }

        public void trigger(ServerPlayer player) {
            // The lambda ignores its argument, so a listening advancement completes whenever the
            // base class finds that its optional player predicate matches, or that it has none.
            this.trigger(player, conditions -> true);
        }

        public record Conditions(Optional<ContextAwarePredicate> player) implements SimpleCriterionTrigger.SimpleInstance {
            /**
             * The "player" field is read as optional, so criterion JSON without it decodes to an
             * empty Optional instead of failing.
             */
            public static final Codec<Conditions> CODEC = ContextAwarePredicate.CODEC.optionalFieldOf("player")
                    .xmap(Conditions::new, Conditions::player)
                    .codec();
        }
    }
}
