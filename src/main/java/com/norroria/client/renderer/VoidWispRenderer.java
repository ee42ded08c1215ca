/*
 * Renders the void wisp with VoidWispModel at 90 percent scale, using a base texture plus a
 * glowing overlay layer. The overlay's alpha pulses with the entity's age.
 */
package com.norroria.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.norroria.NorroRiaMod;
import com.norroria.client.model.ModModelLayers;
import com.norroria.client.model.VoidWispModel;
import com.norroria.client.state.VoidWispRenderState;
import com.norroria.entity.VoidWispEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.LivingEntityEmissiveLayer;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;

public final class VoidWispRenderer extends MobRenderer<VoidWispEntity, VoidWispRenderState, VoidWispModel> {
    private static final Identifier TEXTURE = NorroRiaMod.id("textures/entity/void_wisp.png");
    private static final Identifier GLOW = NorroRiaMod.id("textures/entity/void_wisp_glow.png");

    public VoidWispRenderer(EntityRendererProvider.Context context) {
        // 0.35 is the shadow radius.
        super(context, new VoidWispModel(context.bakeLayer(ModModelLayers.VOID_WISP)), 0.35F);
        // The glow alpha is 0.8 ± 0.18, so it pulses between 0.62 and 0.98, one cycle about every
        // 20 ticks.
        this.addLayer(new LivingEntityEmissiveLayer<>(
                this,
                state -> GLOW,
                (state, progress) -> 0.8f + (float) Math.sin(state.ageInTicks * 0.32F) * 0.18f,
                this.getModel(),
                RenderTypes::entityTranslucentEmissive,
                false
        ));
    }

    @Override
    public VoidWispRenderState createRenderState() {
        return new VoidWispRenderState();
    }

    @Override
    protected void scale(VoidWispRenderState state, PoseStack poseStack) {
        // Shrinks the whole model uniformly before drawing.
        poseStack.scale(0.9F, 0.9F, 0.9F);
    }

    @Override
    public Identifier getTextureLocation(VoidWispRenderState state) {
        return TEXTURE;
    }
}
