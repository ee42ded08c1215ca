// Stand-in for Minecraft's ARGB: packed colour helpers.
package net.minecraft.util;
public final class ARGB {
    public static int opaque(int rgb) { return rgb | 0xFF000000; }
}
