// Stand-in for Minecraft's LivingEntityEmissiveLayer: a glow texture over the model with an animated alpha.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.function.Function;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

public class LivingEntityEmissiveLayer<S extends LivingEntityRenderState, M extends EntityModel<S>> extends RenderLayer<S, M> {
    private final Function<S, Identifier> texture;
    private final AlphaFunction<S> alpha;
    private final M model;
    private final Function<Identifier, RenderType> renderType;
    private final boolean alwaysVisible;
    public LivingEntityEmissiveLayer(RenderLayerParent<S, M> renderer, Function<S, Identifier> texture, AlphaFunction<S> alpha, M model, Function<Identifier, RenderType> renderType, boolean alwaysVisible) {
        super(renderer);
        this.texture = texture; this.alpha = alpha; this.model = model; this.renderType = renderType; this.alwaysVisible = alwaysVisible;
    }
    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int light, S state, float yRot, float xRot) {
        float a = Mth.clamp(this.alpha.apply(state, state.ageInTicks), 0.0F, 1.0F);
        if (a <= 0.0F && !this.alwaysVisible) return;
        this.model.setupAnim(state);
        collector.submitModel(this.model, state, poseStack, this.renderType.apply(this.texture.apply(state)), light, OverlayTexture.NO_OVERLAY, (int) (a * 255.0F) << 24 | 0xFFFFFF);
    }
    public interface AlphaFunction<S> { float apply(S state, float ageInTicks); }
}
