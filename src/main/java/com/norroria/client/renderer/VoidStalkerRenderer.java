/*
 * Renders the void stalker on the shared void-grove model as kind 0, stretched tall and thin, with
 * a small shadow and a glow whose alpha pulses between 0.58 and 0.94.
 */
package com.norroria.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.norroria.NorroRiaMod;
import com.norroria.client.model.ModModelLayers;
import com.norroria.client.model.VoidGroveMobModel;
import com.norroria.client.state.VoidGroveMobRenderState;
import com.norroria.entity.VoidStalkerEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.LivingEntityEmissiveLayer;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;

public final class VoidStalkerRenderer extends MobRenderer<VoidStalkerEntity, VoidGroveMobRenderState, VoidGroveMobModel> {
    private static final Identifier TEXTURE = NorroRiaMod.id("textures/entity/void_stalker.png");
    private static final Identifier GLOW = NorroRiaMod.id("textures/entity/void_stalker_glow.png");

    public VoidStalkerRenderer(EntityRendererProvider.Context context) {
        // 0.42 is the shadow radius, smaller than the brute's 0.72 and the rift warden's 0.92.
        super(context, new VoidGroveMobModel(context.bakeLayer(ModModelLayers.VOID_GROVE_MOB)), 0.42F);
        // The glow pulses at 0.24 radians per tick, a period of about 26 ticks.
        this.addLayer(new LivingEntityEmissiveLayer<>(
                this,
                state -> GLOW,
                (state, progress) -> 0.76f + (float) Math.sin(state.ageInTicks * 0.24F) * 0.18f,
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
    public void extractRenderState(VoidStalkerEntity entity, VoidGroveMobRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // Kind 0 marks the stalker among the renderers sharing VoidGroveMobRenderState.
        state.kind = 0;
        state.attackProgress = entity.getAttackAnim(partialTick);
    }

    @Override
    protected void scale(VoidGroveMobRenderState state, PoseStack poseStack) {
        // Width and depth shrink to 0.92 while height grows to 1.08, giving a narrower, taller
        // figure than the base model.
        poseStack.scale(0.92F, 1.08F, 0.92F);
    }

    @Override
    public Identifier getTextureLocation(VoidGroveMobRenderState state) {
        return TEXTURE;
    }
}
