/*
 * Renders the boss from a NorroRiaRenderState that extractRenderState fills each frame, with spawn
 * and rage progress interpolated by partialTick. The base texture is fixed, while an emissive
 * layer picks a glow texture by phase and pulses its alpha, and the energy-swirl layer adds an
 * aura. scale grows the model with phase, wobbles it while shielded, eases it in while spawning
 * and stretches it toward rageScale while raging.
 */
package com.norroria.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.norroria.NorroRiaMod;
import com.norroria.client.model.ModModelLayers;
import com.norroria.client.model.NorroRiaModel;
import com.norroria.client.state.NorroRiaRenderState;
import com.norroria.entity.NorroRiaEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.LivingEntityEmissiveLayer;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

public final class NorroRiaRenderer extends MobRenderer<NorroRiaEntity, NorroRiaRenderState, NorroRiaModel> {
    private static final Identifier TEXTURE = NorroRiaMod.id("textures/entity/void_emperor.png");
    private static final Identifier GLOW_PHASE_1 = NorroRiaMod.id("textures/entity/void_emperor_glow_phase1.png");
    private static final Identifier GLOW_PHASE_2 = NorroRiaMod.id("textures/entity/void_emperor_glow_phase2.png");
    private static final Identifier GLOW_PHASE_3 = NorroRiaMod.id("textures/entity/void_emperor_glow_phase3.png");

    public NorroRiaRenderer(EntityRendererProvider.Context context) {
        super(context, new NorroRiaModel(context.bakeLayer(ModModelLayers.VOID_EMPEROR)), 1.15F);
        this.addLayer(new LivingEntityEmissiveLayer<>(
                this,
                state -> state.phase >= 3 ? GLOW_PHASE_3 : state.phase == 2 ? GLOW_PHASE_2 : GLOW_PHASE_1,
                (state, progress) -> {
                    // Alpha swings between 0.58 and 0.94; raging pulses fastest at 0.58 radians
                    // per tick, phase 3 next, and every other case slowest.
                    float speed = state.raging ? 0.58F : state.phase == 3 ? 0.32F : 0.19F;
                    float alpha = 0.76f + (float) Math.sin(state.ageInTicks * speed) * 0.18f;
                    if (state.raging) {
                        // Raging lifts alpha by up to 0.16 as rageProgress rises, capped at 1: a
                        // peak of 0.94 at full rage gives 1.10, clamped to 1.0.
                        alpha = Math.min(1.0F, alpha + 0.16f * state.rageProgress);
                    }
                    // glow fades in during the spawn animation
                    return state.action == NorroRiaEntity.ACTION_SPAWN
                        ? alpha * Math.max(0.0F, (state.spawnProgress - 0.32F) / 0.68F)
                        : alpha;
                },
                this.getModel(),
                RenderTypes::entityTranslucentEmissive,
                false
        ));
        this.addLayer(new NorroRiaEnergyLayer(this));
    }

    @Override
    public NorroRiaRenderState createRenderState() {
        return new NorroRiaRenderState();
    }

    @Override
    public void extractRenderState(NorroRiaEntity entity, NorroRiaRenderState state, float partialTick) {
        // The super call fills ageInTicks and the other common fields that the glow pulse and
        // scale read, before the boss fields are added.
        super.extractRenderState(entity, state, partialTick);
        state.phase = entity.getPhase();
        state.action = entity.getAction();
        state.shielded = entity.isShielded();
        state.spawnProgress = entity.getSpawnProgress(partialTick);
        state.raging = entity.isRaging();
        state.rageProgress = entity.getRageProgress(partialTick);
        state.rageScale = entity.getRageScale();
    }

    @Override
    protected void scale(NorroRiaRenderState state, PoseStack poseStack) {
        float scale = state.phase == 3 ? 1.57F : state.phase == 2 ? 1.54F : 1.52F;
        if (state.shielded) {
            scale += (float) Math.sin(state.ageInTicks * 0.25F) * 0.03F;
        }
        if (state.action == NorroRiaEntity.ACTION_SPAWN) {
            // Starts the model at 58% of its size and eases it to full size as spawnProgress goes
            // from 0 to 1.
            scale *= 0.58F + 0.42F * Mth.smoothstep(state.spawnProgress);
        }
        // Example: phase 2, not shielded or spawning, rageProgress 0.5 and rageScale 1.2 give 1.54
        // × lerp(0.5, 1, 1.2) = 1.54 × 1.1 = 1.694.
        scale *= Mth.lerp(state.rageProgress, 1.0F, state.rageScale);
        poseStack.scale(scale, scale, scale);
    }

    @Override
    public Identifier getTextureLocation(NorroRiaRenderState state) {
        return TEXTURE;
    }
}
