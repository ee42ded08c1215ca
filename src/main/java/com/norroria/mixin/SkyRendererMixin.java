/*
 * Darkens the sky render state during a void storm, after extractRenderState has filled it in, and
 * raises star and rain brightness.
 */
package com.norroria.mixin;

import com.norroria.client.VoidStormClientState;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.SkyRenderer;
import net.minecraft.client.renderer.state.level.SkyRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SkyRenderer.class)
public abstract class SkyRendererMixin {
    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void norroria$darkenVoidStormSky(ClientLevel level, float partialTick, Camera camera, SkyRenderState state, CallbackInfo ci) {
        if (!VoidStormClientState.isActive()) {
            return;
        }
        // skyColor is packed as 0xRRGGBB, and each channel is scaled and truncated, so 0x78A7FF
        // gives red 50, green 50 and blue 147.
        int color = state.skyColor;
        int red = (int)(((color >> 16) & 0xFF) * 0.42F);
        int green = (int)(((color >> 8) & 0xFF) * 0.30F);
        int blue = (int)((color & 0xFF) * 0.58F);
        state.skyColor = (red << 16) | (green << 8) | blue;
        // Star brightness is raised but capped at 1.0, and rain brightness is floored at 0.48.
        state.starBrightness = Math.min(1.0F, state.starBrightness + 0.42F);
        state.rainBrightness = Math.max(state.rainBrightness, 0.48F);
    }
}
