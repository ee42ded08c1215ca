/*
 * Renders the void minion on its own model and state type, with the elite flag, copied from the
 * entity each frame, switching the base texture, glow texture, glow pulse speed and size.
 */
package com.norroria.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.norroria.NorroRiaMod;
import com.norroria.client.model.ModModelLayers;
import com.norroria.client.model.VoidMinionModel;
import com.norroria.client.state.VoidMinionRenderState;
import com.norroria.entity.VoidMinionEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.LivingEntityEmissiveLayer;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;

public final class VoidMinionRenderer extends MobRenderer<VoidMinionEntity, VoidMinionRenderState, VoidMinionModel> {
    private static final Identifier NORMAL = NorroRiaMod.id("textures/entity/void_minion.png");
    private static final Identifier ELITE = NorroRiaMod.id("textures/entity/void_minion_elite.png");
    private static final Identifier NORMAL_GLOW = NorroRiaMod.id("textures/entity/void_minion_glow.png");
    private static final Identifier ELITE_GLOW = NorroRiaMod.id("textures/entity/void_minion_elite_glow.png");

    public VoidMinionRenderer(EntityRendererProvider.Context context) {
        // 0.45 is the shadow radius passed to MobRenderer.
        super(context, new VoidMinionModel(context.bakeLayer(ModModelLayers.VOID_MINION)), 0.45F);
        // Alpha pulses between 0.52 and 0.92; elites pulse at 0.28 radians per tick, a period of
        // about 22 ticks, against about 35 ticks at 0.18 for normal minions.
        this.addLayer(new LivingEntityEmissiveLayer<>(
                this,
                state -> state.elite ? ELITE_GLOW : NORMAL_GLOW,
                (state, partialTick) -> 0.72f + (float) Math.sin(state.ageInTicks * (state.elite ? 0.28F : 0.18F)) * 0.20f,
                this.getModel(),
                RenderTypes::entityTranslucentEmissive,
                false
        ));
    }

    @Override
    public VoidMinionRenderState createRenderState() {
        return new VoidMinionRenderState();
    }

    @Override
    public void extractRenderState(VoidMinionEntity entity, VoidMinionRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // elite must be copied here because the glow layer, scale and getTextureLocation read it
        // only from the state.
        state.elite = entity.isElite();
        state.attackProgress = entity.getAttackAnim(partialTick);
    }

    @Override
    protected void scale(VoidMinionRenderState state, PoseStack poseStack) {
        // Elites are drawn 18% larger on every axis; normal minions keep the model's own size.
        float scale = state.elite ? 1.18F : 1.0F;
        poseStack.scale(scale, scale, scale);
    }

    @Override
    public Identifier getTextureLocation(VoidMinionRenderState state) {
        // Uses the same flag as the glow selector, so the base and glow textures always match.
        return state.elite ? ELITE : NORMAL;
    }
}
