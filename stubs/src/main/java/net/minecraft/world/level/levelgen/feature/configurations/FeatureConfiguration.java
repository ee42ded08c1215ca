// Stand-in for Minecraft's FeatureConfiguration: feature settings.
package net.minecraft.world.level.levelgen.feature.configurations;
public interface FeatureConfiguration {
}
