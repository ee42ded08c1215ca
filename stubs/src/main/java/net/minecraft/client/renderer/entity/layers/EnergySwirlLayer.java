// Stand-in for Minecraft's EnergySwirlLayer: a scrolling swirl over the model while powered.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;

public abstract class EnergySwirlLayer<S extends EntityRenderState, M extends EntityModel<S>> extends RenderLayer<S, M> {
    public EnergySwirlLayer(RenderLayerParent<S, M> renderer) { super(renderer); }
    protected abstract boolean isPowered(S state);
    protected abstract float xOffset(float tickCount);
    protected abstract Identifier getTextureLocation();
    protected abstract M model();
    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int light, S state, float yRot, float xRot) {
        if (!this.isPowered(state)) return;
        M model = this.model();
        model.setupAnim(state);
        float t = state.ageInTicks;
        collector.submitModel(model, state, poseStack, RenderTypes.energySwirl(this.getTextureLocation(), this.xOffset(t) % 1.0F, t * 0.01F % 1.0F), light, OverlayTexture.NO_OVERLAY, 0xFF808080);
    }
}
