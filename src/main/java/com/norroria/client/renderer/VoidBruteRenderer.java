/*
 * Renders the void brute on the shared void-grove model as kind 1, with a fixed broad scale and a
 * glow layer whose alpha pulses slowly between 0.50 and 0.82.
 */
package com.norroria.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.norroria.NorroRiaMod;
import com.norroria.client.model.ModModelLayers;
import com.norroria.client.model.VoidGroveMobModel;
import com.norroria.client.state.VoidGroveMobRenderState;
import com.norroria.entity.VoidBruteEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.LivingEntityEmissiveLayer;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;

public final class VoidBruteRenderer extends MobRenderer<VoidBruteEntity, VoidGroveMobRenderState, VoidGroveMobModel> {
    private static final Identifier TEXTURE = NorroRiaMod.id("textures/entity/void_brute.png");
    private static final Identifier GLOW = NorroRiaMod.id("textures/entity/void_brute_glow.png");

    public VoidBruteRenderer(EntityRendererProvider.Context context) {
        // 0.72 is the shadow radius passed to MobRenderer.
        super(context, new VoidGroveMobModel(context.bakeLayer(ModModelLayers.VOID_GROVE_MOB)), 0.72F);
        // The glow pulses at 0.14 radians per tick, a period of about 45 ticks, half the rate of
        // the rift warden's 0.28.
        this.addLayer(new LivingEntityEmissiveLayer<>(
                this,
                state -> GLOW,
                (state, progress) -> 0.66f + (float) Math.sin(state.ageInTicks * 0.14F) * 0.16f,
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
    public void extractRenderState(VoidBruteEntity entity, VoidGroveMobRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // Kind 1 marks the brute; the stalker uses 0 and the rift warden 2 on the same state type.
        state.kind = 1;
        state.attackProgress = entity.getAttackAnim(partialTick);
    }

    @Override
    protected void scale(VoidGroveMobRenderState state, PoseStack poseStack) {
        // Width and depth are scaled by 1.28 but height only by 1.20, so the brute comes out
        // broader, relative to its height, than the base model.
        poseStack.scale(1.28F, 1.20F, 1.28F);
    }

    @Override
    public Identifier getTextureLocation(VoidGroveMobRenderState state) {
        return TEXTURE;
    }
}
