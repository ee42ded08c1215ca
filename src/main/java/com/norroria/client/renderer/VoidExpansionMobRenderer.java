/*
 * Generic renderer for grove mobs that need no entity-specific data: the caller supplies the base
 * and glow textures, a uniform scale, a shadow radius and the kind value. Every instance draws the
 * shared void-grove model with a glow whose alpha pulses between 0.44 and 0.84.
 */
package com.norroria.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.norroria.client.model.ModModelLayers;
import com.norroria.client.model.VoidGroveMobModel;
import com.norroria.client.state.VoidGroveMobRenderState;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.LivingEntityEmissiveLayer;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Mob;

public final class VoidExpansionMobRenderer<T extends Mob> extends MobRenderer<T, VoidGroveMobRenderState, VoidGroveMobModel> {
    private final Identifier texture;
    private final float scale;
    private final int kind;

    public VoidExpansionMobRenderer(
            EntityRendererProvider.Context context,
            Identifier texture,
            Identifier glow,
            float scale,
            float shadow,
            int kind
    ) {
        super(context, new VoidGroveMobModel(context.bakeLayer(ModModelLayers.VOID_GROVE_MOB)), shadow);
        this.texture = texture;
        this.scale = scale;
        this.kind = kind;
        // glow is captured by the selector lambda rather than stored in a field, and this layer is
        // the only place it is used.
        this.addLayer(new LivingEntityEmissiveLayer<>(
                this,
                state -> glow,
                (state, progress) -> 0.64f + (float) Math.sin(state.ageInTicks * 0.2F) * 0.2f,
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
    public void extractRenderState(T entity, VoidGroveMobRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        state.kind = this.kind;
        // T is only known to be a Mob, so no attack animation is read and attackProgress is held
        // at 0 on every frame.
        state.attackProgress = 0.0F;
    }

    @Override
    protected void scale(VoidGroveMobRenderState state, PoseStack poseStack) {
        // One caller-given factor covers all three axes, unlike the fixed per-axis scales in the
        // stalker, brute and warden renderers.
        poseStack.scale(this.scale, this.scale, this.scale);
    }

    @Override
    public Identifier getTextureLocation(VoidGroveMobRenderState state) {
        return this.texture;
    }
}
