// Stand-in for Minecraft's SkyRenderer: plain base sky values from the time of day (a Mixin target).
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.state.level.SkyRenderState;
import net.minecraft.util.Mth;

public class SkyRenderer {
    public void extractRenderState(ClientLevel level, float partialTick, Camera camera, SkyRenderState state) {
        float day = Mth.clamp(Mth.cos((level.getDefaultClockTime() + partialTick) / 24000.0F * Mth.TWO_PI) * 2.0F + 0.5F, 0.0F, 1.0F);
        state.skyColor = (int) (0x78 * day) << 16 | (int) (0xA7 * day) << 8 | (int) (0xFF * day);
        state.starBrightness = (1.0F - day) * 0.5F;
        state.rainBrightness = 1.0F;
    }
}
