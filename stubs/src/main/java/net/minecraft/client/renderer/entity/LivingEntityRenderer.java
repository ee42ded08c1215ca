// Stand-in for Minecraft's LivingEntityRenderer: turns, scales, animates and submits the model, then its layers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import org.joml.Quaternionf;

public abstract class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<? super S>>
        extends EntityRenderer<T, S> implements RenderLayerParent<S, M> {
    protected M model;
    protected final List<RenderLayer<S, M>> layers = new ArrayList<>();
    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }
    protected final boolean addLayer(RenderLayer<S, M> layer) { return this.layers.add(layer); }
    @Override public M getModel() { return this.model; }
    public abstract Identifier getTextureLocation(S state);
    protected void scale(S state, PoseStack poseStack) {}
    @Override
    public void extractRenderState(T entity, S state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        state.bodyRot = entity.yBodyRot;
        state.yRot = entity.getYHeadRot() - entity.yBodyRot;
        state.xRot = entity.getXRot();
        state.walkAnimationPos = entity.walkAnimation.position(partialTick);
        state.walkAnimationSpeed = entity.walkAnimation.speed(partialTick);
        state.deathTime = entity.deathTime > 0 ? entity.deathTime + partialTick : 0.0F;
    }
    @Override
    public void submit(S state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        poseStack.pushPose();
        poseStack.mulPose(new Quaternionf().rotationY((180.0F - state.bodyRot) * Mth.DEG_TO_RAD));
        this.scale(state, poseStack);
        poseStack.scale(-1.0F, -1.0F, 1.0F);
        poseStack.translate(0.0D, -1.501D, 0.0D);
        this.model.setupAnim(state);
        // The overlay is always NO_OVERLAY here, so hurt and death flashes never show, and the
        // render type is always entityCutoutNoCull. Minecraft takes the overlay from the state's
        // hurt and white-flash values, and it may pick another render type or none, as for
        // invisible entities.
        collector.submitModel(this.model, state, poseStack, RenderTypes.entityCutoutNoCull(this.getTextureLocation(state)), state.lightCoords, OverlayTexture.NO_OVERLAY, -1);
        for (RenderLayer<S, M> layer : this.layers) layer.submit(poseStack, collector, state.lightCoords, state, state.yRot, state.xRot);
        poseStack.popPose();
        super.submit(state, poseStack, collector, camera);
    }
}
