// Stand-in for Minecraft's BlockTintSources: a constant tint.
package net.minecraft.client.color.block;

public final class BlockTintSources {
    public static BlockTintSource constant(int color) { return () -> color; }
}
