/*
 * Registers three particle types that carry no data, under mod ids, as soon as the class loads.
 * Calling the empty initialize forces that load.
 */
package com.norroria.registry;

import com.norroria.NorroRiaMod;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;

public final class ModParticles {
    public static final SimpleParticleType VOID = register("void");
    public static final SimpleParticleType VOID_SPARK = register("void_spark");
    public static final SimpleParticleType VOID_RUNE = register("void_rune");

    private ModParticles() {
    }

    private static SimpleParticleType register(String id) {
        return Registry.register(BuiltInRegistries.PARTICLE_TYPE, NorroRiaMod.id(id), FabricParticleTypes.simple());
    }

    public static void initialize() {
    }
}
