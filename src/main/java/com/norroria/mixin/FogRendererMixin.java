/*
 * Darkens the fog colour while the void storm is active, by scaling the red, green and blue
 * channels of the vector that computeFogColor has just filled in.
 */
package com.norroria.mixin;

import com.norroria.client.VoidStormClientState;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.fog.FogRenderer;

import org.joml.Vector4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(FogRenderer.class)
public abstract class FogRendererMixin {
    @Inject(method = "computeFogColor", at = @At("TAIL"))
    private void norroria$darkenVoidStorm(Camera camera, float partialTick, ClientLevel level, int renderDistance, float darkenWorldAmount, Vector4f color, CallbackInfo ci) {
        // Alpha is kept as it is; for example a fog colour of (1.0, 1.0, 1.0) becomes (0.52, 0.35,
        // 0.68).
        if (VoidStormClientState.isActive()) {
            color.set(color.x() * 0.52F, color.y() * 0.35F, color.z() * 0.68F, color.w());
        }
    }
}
