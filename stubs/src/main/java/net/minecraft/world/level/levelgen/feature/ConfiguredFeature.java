// Stand-in for Minecraft's ConfiguredFeature: a feature with settings.
package net.minecraft.world.level.levelgen.feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
public record ConfiguredFeature<FC extends FeatureConfiguration, F extends Feature<FC>>() {
}
