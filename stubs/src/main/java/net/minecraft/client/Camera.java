// Stand-in for Minecraft's Camera: the view passed to fog and sky extraction (nothing read from it here).
package net.minecraft.client;

public class Camera {}
