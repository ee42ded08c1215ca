// Stand-in for Minecraft's MapColor: a map colour (maps are not modelled).
package net.minecraft.world.level.material;
public final class MapColor {
    public static final MapColor PLANT = new MapColor(), STONE = new MapColor(), WATER = new MapColor(), WOOD = new MapColor(),
        QUARTZ = new MapColor(), COLOR_PURPLE = new MapColor(), COLOR_BLACK = new MapColor(), DEEPSLATE = new MapColor();
}
