/*
 * Registers the mod's one custom status effect and exposes it as a holder reference, the form the
 * game's effect APIs take; initialize() only forces the class to load.
 */
package com.norroria.registry;

import com.norroria.NorroRiaMod;
import com.norroria.effect.VoidCorruptionEffect;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffect;

public final class ModEffects {
    private static final ResourceKey<MobEffect> VOID_CORRUPTION_KEY = ResourceKey.create(
            Registries.MOB_EFFECT,
            NorroRiaMod.id("void_corruption")
    );

    /**
     * Registering through the prebuilt key returns a reference already bound to that id, ready to
     * pass wherever a Holder is expected.
     */
    public static final Holder.Reference<MobEffect> VOID_CORRUPTION = Registry.registerForHolder(
            BuiltInRegistries.MOB_EFFECT,
            VOID_CORRUPTION_KEY,
            new VoidCorruptionEffect()
    );

    private ModEffects() {
    }

    public static void initialize() {
        // Calling this loads the class, which runs the static registrations above.
    }
}
