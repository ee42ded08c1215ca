// Stand-in for Minecraft's BlockSetType: a wooden block set.
package net.minecraft.world.level.block.state.properties;
public record BlockSetType(String name) {
    public static final BlockSetType WARPED = new BlockSetType("warped");
}
