/*
 * Draws the emperor helmet's own model on any entity wearing it in the head slot, in up to three
 * passes over the same posed model: the base texture, a glow texture lit at full brightness, and
 * the enchantment glint when the stack has foil. Every pass goes through one helper that copies
 * the wearer's head pose onto the helmet model before submitting it.
 */
package com.norroria.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.norroria.NorroRiaMod;
import com.norroria.client.model.EmperorHelmetModel;
import com.norroria.client.model.ModModelLayers;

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

public final class EmperorHelmetArmorRenderer implements ArmorRenderer {
    private static final Identifier TEXTURE =
        NorroRiaMod.id("textures/entity/equipment/emperor_helmet_geometry.png");
    private static final Identifier GLOW_TEXTURE =
        NorroRiaMod.id("textures/entity/equipment/emperor_helmet_geometry_glow.png");
    /**
     * Packed light with block and sky light both at their maximum; the glow pass uses it instead
     * of the wearer's light so the glow texture stays fully lit in any surroundings.
     */
    private static final int FULL_BRIGHT = 15728880;

    /**
     * Baked once in the constructor and reused for every wearer and frame; each submit call copies
     * the wearer model's part transforms onto it.
     */
    private final EmperorHelmetModel model;

    public EmperorHelmetArmorRenderer(EntityRendererProvider.Context context) {
        this.model = new EmperorHelmetModel(context.bakeLayer(ModModelLayers.EMPEROR_HELMET));
    }

    @Override
    public void render(
            PoseStack poseStack,
            SubmitNodeCollector submitNodeCollector,
            ItemStack stack,
            HumanoidRenderState renderState,
            EquipmentSlot slot,
            int lightCoords,
            HumanoidModel<HumanoidRenderState> contextModel) {
        // Any slot other than the head returns before anything is submitted, so the helmet model
        // never appears on the body or legs.
        if (slot != EquipmentSlot.HEAD) return;
        submit(contextModel, renderState, submitNodeCollector, poseStack,
            RenderTypes.armorCutoutNoCull(TEXTURE), lightCoords);
        // The glow pass is submitted after the base pass and takes FULL_BRIGHT rather than
        // lightCoords, so it ignores the lighting that darkens the base texture.
        submit(contextModel, renderState, submitNodeCollector, poseStack,
            RenderTypes.entityTranslucentEmissive(GLOW_TEXTURE), FULL_BRIGHT);
        // hasFoil is true for enchanted stacks, so the glint pass only runs then, and it uses the
        // world light like the base pass.
        if (stack.hasFoil()) {
            submit(contextModel, renderState, submitNodeCollector, poseStack,
                RenderTypes.armorEntityGlint(), lightCoords);
        }
    }

    private void submit(
            HumanoidModel<HumanoidRenderState> contextModel,
            HumanoidRenderState renderState,
            SubmitNodeCollector collector,
            PoseStack poseStack,
            RenderType renderType,
            int lightCoords) {
        // Copies the wearer's part transforms onto this.model and submits it with no hurt overlay
        // and -1 as the colour, which as packed ARGB is opaque white, so the texture is not
        // tinted.
        ArmorRenderer.submitTransformCopyingModel(contextModel, renderState, this.model, renderState,
            false, collector, poseStack, renderType, lightCoords, OverlayTexture.NO_OVERLAY, -1, null);
    }
}
