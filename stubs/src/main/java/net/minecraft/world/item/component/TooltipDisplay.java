// Stand-in for Minecraft's TooltipDisplay: whether a tooltip shows.
package net.minecraft.world.item.component;
public record TooltipDisplay(boolean hideTooltip) {
    public static final TooltipDisplay DEFAULT = new TooltipDisplay(false);
}
