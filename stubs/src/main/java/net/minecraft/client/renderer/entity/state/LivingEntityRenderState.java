// Stand-in for Minecraft's LivingEntityRenderState: body/head rotation and walk animation.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState extends EntityRenderState {
    public float bodyRot, yRot, xRot, walkAnimationPos, walkAnimationSpeed, deathTime;
}
