// Stand-in for Minecraft's BlockTintSource: the tint colour of a block.
package net.minecraft.client.color.block;

@FunctionalInterface
public interface BlockTintSource { int color(); }
