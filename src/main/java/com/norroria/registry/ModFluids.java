/*
 * Registers a void water fluid as two registry entries, a flowing variant and a source variant,
 * when the class loads; initialize() only forces that load.
 */
package com.norroria.registry;

import com.norroria.NorroRiaMod;
import com.norroria.fluid.VoidWaterFluid;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;

public final class ModFluids {
    public static final FlowingFluid FLOWING_VOID_WATER = register("flowing_void_water", new VoidWaterFluid.Flowing());
    public static final FlowingFluid VOID_WATER = register("void_water", new VoidWaterFluid.Source());

    private ModFluids() {
    }

    /**
     * The helper returns the registered value typed as FlowingFluid, so callers can use
     * flow-specific methods without a cast.
     */
    private static FlowingFluid register(String path, FlowingFluid fluid) {
        ResourceKey<Fluid> key = ResourceKey.create(Registries.FLUID, NorroRiaMod.id(path));
        return Registry.register(BuiltInRegistries.FLUID, key, fluid);
    }

    public static void initialize() {
        // Calling this loads the class, which runs the static registrations above.
    }
}
