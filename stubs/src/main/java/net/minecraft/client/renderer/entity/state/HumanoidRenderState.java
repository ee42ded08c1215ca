// Stand-in for Minecraft's HumanoidRenderState: the state humanoid models and armor renderers read.
package net.minecraft.client.renderer.entity.state;

public class HumanoidRenderState extends LivingEntityRenderState {}
