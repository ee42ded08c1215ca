/*
 * Draws an entity as one flat, emissive, translucent square that always faces the camera. The
 * square's size and the shadow radius are fixed per renderer at construction, and the texture
 * fills the whole square. Subclasses only need to supply the texture, size and shadow.
 */
package com.norroria.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;

public class VoidBillboardRenderer<T extends Entity> extends EntityRenderer<T, EntityRenderState> {
    /**
     * Built once from the texture, so every frame reuses the same emissive translucent type.
     */
    private final RenderType renderType;
    /**
     * Edge length of the square in blocks.
     */
    private final float size;

    public VoidBillboardRenderer(EntityRendererProvider.Context context, Identifier texture, float size, float shadow) {
        super(context);
        this.renderType = RenderTypes.entityTranslucentEmissive(texture);
        this.size = size;
        this.shadowRadius = shadow;
    }

    @Override
    public EntityRenderState createRenderState() {
        // A plain state is enough, since only light and the base renderer fields are read.
        return new EntityRenderState();
    }

    @Override
    public void submit(EntityRenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        // A flat sprite standing on the entity's feet, always turned to the camera
        poseStack.pushPose();
        // Lifting by half the size puts the square's bottom edge at the entity's feet. For size
        // 0.9, the centre sits at 0.45 and the square spans 0 to 0.9.
        poseStack.translate(0.0F, this.size * 0.5F, 0.0F);
        // Rotating by the camera orientation turns the quad to face the viewer from any angle.
        poseStack.mulPose(camera.orientation);
        // Scaling turns the unit quad, with corners at plus and minus 0.5, into the configured
        // size.
        poseStack.scale(this.size, this.size, this.size);
        collector.submitCustomGeometry(poseStack, this.renderType, (pose, consumer) -> {
            // Lower corners take v = 1 and upper corners v = 0, so the texture's top row appears
            // at the top.
            vertex(consumer, pose, state.lightCoords, -0.5F, -0.5F, 0, 1);
            vertex(consumer, pose, state.lightCoords, 0.5F, -0.5F, 1, 1);
            vertex(consumer, pose, state.lightCoords, 0.5F, 0.5F, 1, 0);
            vertex(consumer, pose, state.lightCoords, -0.5F, 0.5F, 0, 0);
        });
        // The pose is popped before super, so the base renderer's own drawing is unaffected by the
        // billboard transforms.
        poseStack.popPose();
        super.submit(state, poseStack, collector, camera);
    }

    /**
     * Colour -1 is opaque white, leaving the texture untinted; the normal points along the quad's
     * local z.
     */
    private static void vertex(VertexConsumer consumer, PoseStack.Pose pose, int light, float x, float y, int u, int v) {
        consumer.addVertex(pose, x, y, 0.0F)
                .setColor(-1)
                .setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(light)
                .setNormal(pose, 0.0F, 0.0F, 1.0F);
    }
}
