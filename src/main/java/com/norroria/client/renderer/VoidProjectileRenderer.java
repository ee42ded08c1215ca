/*
 * Renders the void projectile as a camera-facing 0.9-block textured square with no shadow, through
 * VoidBillboardRenderer.
 */
package com.norroria.client.renderer;

import com.norroria.NorroRiaMod;
import com.norroria.entity.VoidProjectileEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

public final class VoidProjectileRenderer extends VoidBillboardRenderer<VoidProjectileEntity> {
    public VoidProjectileRenderer(EntityRendererProvider.Context context) {
        super(context, NorroRiaMod.id("textures/entity/void_projectile.png"), 0.9F, 0.0F);
    }
}
