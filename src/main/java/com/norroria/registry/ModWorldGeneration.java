/*
 * Registers two feature types as the class loads, so world-generation data can refer to them by
 * id. initialize then adds the void ore placed feature to the underground-ores step of every
 * overworld biome. Only a key to that placed feature exists here; its configuration comes from
 * data.
 */
package com.norroria.registry;

import com.norroria.NorroRiaMod;
import com.norroria.worldgen.VoidCavernFeature;
import com.norroria.worldgen.VoidVegetationFeature;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class ModWorldGeneration {
    private static final ResourceKey<PlacedFeature> VOID_ORE_PLACED = ResourceKey.create(Registries.PLACED_FEATURE, NorroRiaMod.id("void_ore"));

    public static final Feature<NoneFeatureConfiguration> VOID_CAVERN = Registry.register(BuiltInRegistries.FEATURE, NorroRiaMod.id("void_cavern"), new VoidCavernFeature());
    public static final Feature<NoneFeatureConfiguration> VOID_VEGETATION = Registry.register(BuiltInRegistries.FEATURE, NorroRiaMod.id("void_vegetation"), new VoidVegetationFeature());

    private ModWorldGeneration() {
    }

    public static void initialize() {
        // Only the key is passed, so the placed feature is looked up when biome modifications are
        // applied, not during this call.
        BiomeModifications.addFeature(BiomeSelectors.foundInOverworld(), GenerationStep.Decoration.UNDERGROUND_ORES, VOID_ORE_PLACED);
    }
}
