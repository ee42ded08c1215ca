// Stand-in for Minecraft's Heightmap: kinds; all are highest non-air + 1 here.
package net.minecraft.world.level.levelgen;
public final class Heightmap {
    private Heightmap() {
    }
    public enum Types { OCEAN_FLOOR_WG, MOTION_BLOCKING, MOTION_BLOCKING_NO_LEAVES }
}
