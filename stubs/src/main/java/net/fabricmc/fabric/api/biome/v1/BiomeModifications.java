// Stand-in for Fabric API's BiomeModifications: records spawn and feature additions for the host to look up per biome.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class BiomeModifications {
    public static final List<Spawn> SPAWNS = new ArrayList<>();
    public static final List<Feature> FEATURES = new ArrayList<>();

    /**
     * Only records the entry, where Fabric applies it to every biome the selector matches.
     */
    public static void addSpawn(Predicate<BiomeSelectionContext> selector, MobCategory category, EntityType<?> type, int weight, int minGroupSize, int maxGroupSize) {
        SPAWNS.add(new Spawn(selector, category, type, weight, minGroupSize, maxGroupSize));
    }

    public static void addFeature(Predicate<BiomeSelectionContext> selector, GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature) {
        FEATURES.add(new Feature(selector, step, feature));
    }

    public static List<Spawn> spawnsIn(ResourceKey<Biome> biome) {
        return SPAWNS.stream().filter(s -> s.selector().test(overworld(biome))).toList();
    }

    public static List<Feature> featuresIn(ResourceKey<Biome> biome) {
        return FEATURES.stream().filter(f -> f.selector().test(overworld(biome))).toList();
    }

    private static BiomeSelectionContext overworld(ResourceKey<Biome> biome) {
        return new BiomeSelectionContext() {
            public ResourceKey<Biome> getBiomeKey() {
                return biome;
            }

            // Every biome counts as overworld here, where Fabric tells whether the biome generates
            // in the Overworld.
            public boolean isInOverworld() {
                return true;
            }
        };
    }

    public record Spawn(Predicate<BiomeSelectionContext> selector, MobCategory category, EntityType<?> type, int weight, int minGroupSize, int maxGroupSize) {
    }

    public record Feature(Predicate<BiomeSelectionContext> selector, GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature) {
    }
}
