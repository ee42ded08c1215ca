// Stand-in for Minecraft's FogRenderer: a plain base fog colour, dimmed by the darkening amount (a Mixin target).
package net.minecraft.client.renderer.fog;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import org.joml.Vector4f;

public class FogRenderer {
    public void computeFogColor(Camera camera, float partialTick, ClientLevel level, int renderDistance, float darkenWorldAmount, Vector4f color) {
        float light = 1.0F - darkenWorldAmount;
        color.set(0.75F * light, 0.84F * light, 1.0F * light, 1.0F);
    }
}
