// Stand-in for Minecraft's EntityRenderer: extracts a render state from an entity and submits it.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity, S extends EntityRenderState> {
    protected float shadowRadius;
    protected EntityRenderer(EntityRendererProvider.Context context) {}
    public abstract S createRenderState();
    public final S createRenderState(T entity, float partialTick) {
        S state = this.createRenderState();
        this.extractRenderState(entity, state, partialTick);
        return state;
    }
    public void extractRenderState(T entity, S state, float partialTick) {
        state.x = entity.getX();
        state.y = entity.getY();
        state.z = entity.getZ();
        state.ageInTicks = entity.tickCount + partialTick;
        state.boundingBoxWidth = entity.getBbWidth();
        state.boundingBoxHeight = entity.getBbHeight();
        state.shadowRadius = this.shadowRadius;
        state.lightCoords = 0xF000F0; // no light engine here: full block and sky light
    }
    public void submit(S state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {}
    // host's frame for one entity: extract, then submit at the pose stack's origin
    public S render(T entity, float partialTick, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        S state = this.createRenderState(entity, partialTick);
        this.submit(state, poseStack, collector, camera);
        return state;
    }
}
