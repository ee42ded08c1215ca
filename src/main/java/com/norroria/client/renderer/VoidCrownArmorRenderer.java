/*
 * Draws the void crown's own model on any entity wearing it in the head slot, in up to three
 * passes over the same posed model: the base texture, a glow texture at full brightness, and the
 * enchantment glint when the stack has foil. Every pass goes through one helper that copies the
 * wearer's head pose onto the crown model before submitting it.
 */
package com.norroria.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.norroria.NorroRiaMod;
import com.norroria.client.model.ModModelLayers;
import com.norroria.client.model.VoidCrownModel;

import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public final class VoidCrownArmorRenderer implements ArmorRenderer {
    private static final Identifier TEXTURE =
        NorroRiaMod.id("textures/entity/equipment/void_crown_geometry.png");
    private static final Identifier GLOW_TEXTURE =
        NorroRiaMod.id("textures/entity/equipment/void_crown_geometry_glow.png");

    /**
     * Baked once in the constructor and reused for every wearer and frame; each submit call copies
     * the wearer model's part transforms onto it.
     */
    private final VoidCrownModel model;

    public VoidCrownArmorRenderer(EntityRendererProvider.Context context) {
        this.model = new VoidCrownModel(context.bakeLayer(ModModelLayers.VOID_CROWN));
    }

    @Override
    public void render(
            PoseStack poseStack,
            SubmitNodeCollector collector,
            ItemStack stack,
            HumanoidRenderState renderState,
            EquipmentSlot slot,
            int packedLight,
            HumanoidModel<HumanoidRenderState> contextModel) {
        // Any slot other than the head returns before anything is submitted, so the crown is never
        // drawn on the body or legs.
        if (slot != EquipmentSlot.HEAD) {
            return;
        }

        this.submit(contextModel, renderState, collector, poseStack,
            RenderTypes.armorCutoutNoCull(TEXTURE), packedLight);
        // 15728880 is the same packed light value that EmperorHelmetArmorRenderer names
        // FULL_BRIGHT, so the glow texture ignores packedLight and stays fully lit.
        this.submit(contextModel, renderState, collector, poseStack,
            RenderTypes.entityTranslucentEmissive(GLOW_TEXTURE), 15728880);
        // hasFoil is true for enchanted stacks, so only those get the glint pass, which uses the
        // world light like the base pass.
        if (stack.hasFoil()) {
            this.submit(contextModel, renderState, collector, poseStack,
                RenderTypes.armorEntityGlint(), packedLight);
        }
    }

    private void submit(
            HumanoidModel<HumanoidRenderState> contextModel,
            HumanoidRenderState renderState,
            SubmitNodeCollector collector,
            PoseStack poseStack,
            RenderType renderType,
            int packedLight) {
        // Copies the wearer's part transforms onto this.model and submits it with no hurt overlay
        // and -1 as the colour, which as packed ARGB is opaque white, so the texture is not
        // tinted.
        ArmorRenderer.submitTransformCopyingModel(contextModel, renderState, this.model, renderState,
            false, collector, poseStack, renderType, packedLight, OverlayTexture.NO_OVERLAY, -1, null);
    }
}
