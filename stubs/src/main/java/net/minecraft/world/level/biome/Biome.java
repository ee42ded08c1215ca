// Stand-in for Minecraft's Biome: a biome value; the host keys biomes by ResourceKey.
package net.minecraft.world.level.biome;
public final class Biome {
}
