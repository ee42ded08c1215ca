// Stand-in for Minecraft's PlacedFeature: a placed configured feature (data, named by key).
package net.minecraft.world.level.levelgen.placement;
public final class PlacedFeature {
}
