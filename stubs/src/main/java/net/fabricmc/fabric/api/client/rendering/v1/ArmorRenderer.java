// Stand-in for Fabric API's ArmorRenderer: custom renderers for worn items, and the host's armor pass.
package net.fabricmc.fabric.api.client.rendering.v1;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public interface ArmorRenderer {
    Map<Item, Factory> FACTORIES = new HashMap<>();
    /**
     * A second registration for an item replaces its factory, where Fabric throws
     * IllegalArgumentException.
     */
    static void register(Factory factory, ItemLike... items) { for (ItemLike item : items) FACTORIES.put(item.asItem(), factory); }
    // the host's armor pass: each worn item with a registered renderer renders in its slot
    static void renderWorn(LivingEntity entity, PoseStack poseStack, SubmitNodeCollector collector, HumanoidRenderState state, int light, HumanoidModel<HumanoidRenderState> contextModel) {
        // Covers every EquipmentSlot, hands included, where Fabric invokes armor renderers only
        // for the head, chest, legs and feet slots.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = entity.getItemBySlot(slot);
            Factory factory = FACTORIES.get(stack.getItem());
            if (factory != null) factory.createArmorRenderer(new EntityRendererProvider.Context()).render(poseStack, collector, stack, state, slot, light, contextModel);
        }
    }
    static <S extends HumanoidRenderState> void submitTransformCopyingModel(HumanoidModel<S> contextModel, S contextState, HumanoidModel<S> model, S state, boolean setVisibility,
            SubmitNodeCollector collector, PoseStack poseStack, RenderType renderType, int light, int overlay, int color, Object crumbling) {
        model.setupAnim(state);
        contextModel.copyPropertiesTo(model);
        if (setVisibility) {
            model.head.visible = contextModel.head.visible; model.hat.visible = contextModel.hat.visible; model.body.visible = contextModel.body.visible;
            model.rightArm.visible = contextModel.rightArm.visible; model.leftArm.visible = contextModel.leftArm.visible;
            model.rightLeg.visible = contextModel.rightLeg.visible; model.leftLeg.visible = contextModel.leftLeg.visible;
        }
        collector.submitModel(model, state, poseStack, renderType, light, overlay, color);
    }
    void render(PoseStack poseStack, SubmitNodeCollector collector, ItemStack stack, HumanoidRenderState state, EquipmentSlot slot, int light, HumanoidModel<HumanoidRenderState> contextModel);
    @FunctionalInterface
    interface Factory { ArmorRenderer createArmorRenderer(EntityRendererProvider.Context context); }
}
