/*
 * Renders the rift warden on the shared void-grove model, marked as kind 2, with a glow layer
 * whose alpha pulses between 0.66 and 0.98 and a slow breathing scale.
 */
package com.norroria.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.norroria.NorroRiaMod;
import com.norroria.client.model.ModModelLayers;
import com.norroria.client.model.VoidGroveMobModel;
import com.norroria.client.state.VoidGroveMobRenderState;
import com.norroria.entity.RiftWardenEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.LivingEntityEmissiveLayer;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;

public final class RiftWardenRenderer extends MobRenderer<RiftWardenEntity, VoidGroveMobRenderState, VoidGroveMobModel> {
    private static final Identifier TEXTURE = NorroRiaMod.id("textures/entity/rift_warden.png");
    private static final Identifier GLOW = NorroRiaMod.id("textures/entity/rift_warden_glow.png");

    public RiftWardenRenderer(EntityRendererProvider.Context context) {
        // 0.92 is the shadow radius passed to MobRenderer.
        super(context, new VoidGroveMobModel(context.bakeLayer(ModModelLayers.VOID_GROVE_MOB)), 0.92F);
        this.addLayer(new LivingEntityEmissiveLayer<>(
                this,
                state -> GLOW,
                (state, progress) -> 0.82f + (float) Math.sin(state.ageInTicks * 0.28F) * 0.16f,
                this.getModel(),
                RenderTypes::entityTranslucentEmissive,
                false
        ));
    }

    @Override
    public VoidGroveMobRenderState createRenderState() {
        return new VoidGroveMobRenderState();
    }

    @Override
    public void extractRenderState(RiftWardenEntity entity, VoidGroveMobRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // Each renderer built on VoidGroveMobRenderState sets its own kind: stalker 0, brute 1,
        // warden 2, while VoidExpansionMobRenderer takes it from its caller.
        state.kind = 2;
        // attackProgress is read with partialTick, so the swing moves smoothly between ticks.
        state.attackProgress = entity.getAttackAnim(partialTick);
    }

    @Override
    protected void scale(VoidGroveMobRenderState state, PoseStack poseStack) {
        // The pulse varies by ±1.5% with a period of 2π/0.06, about 105 ticks; at its peak the
        // model is 1.48 × 1.015 ≈ 1.502 wide and 1.42 × 1.015 ≈ 1.441 tall.
        float pulse = 1.0F + (float) Math.sin(state.ageInTicks * 0.06F) * 0.015F;
        poseStack.scale(1.48F * pulse, 1.42F * pulse, 1.48F * pulse);
    }

    @Override
    public Identifier getTextureLocation(VoidGroveMobRenderState state) {
        return TEXTURE;
    }
}
