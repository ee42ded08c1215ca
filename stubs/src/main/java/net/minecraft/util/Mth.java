// Stand-in for Minecraft's Mth: math helpers.
package net.minecraft.util;
public final class Mth {
    public static final float PI = (float) Math.PI;
    public static final float HALF_PI = PI / 2.0F;
    public static final float TWO_PI = PI * 2.0F;
    public static final float DEG_TO_RAD = PI / 180.0F;
    /**
     * Uses exact Math.sin and Math.cos here. Minecraft's Mth reads a precomputed lookup table, so
     * its results differ slightly.
     */
    public static float sin(double value) { return (float) Math.sin(value); }
    public static float cos(double value) { return (float) Math.cos(value); }
    public static int clamp(int value, int min, int max) { return Math.min(Math.max(value, min), max); }
    public static float clamp(float value, float min, float max) { return Math.min(Math.max(value, min), max); }
    public static double clamp(double value, double min, double max) { return Math.min(Math.max(value, min), max); }
    public static float lerp(float t, float a, float b) { return a + t * (b - a); }
    public static double smoothstep(double t) { return t * t * t * (t * (t * 6.0D - 15.0D) + 10.0D); }
}
