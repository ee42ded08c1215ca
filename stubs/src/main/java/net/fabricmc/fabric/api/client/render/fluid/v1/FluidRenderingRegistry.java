// Stand-in for Fabric API's FluidRenderingRegistry: takes the fluid model of each still/flowing fluid; no fluids are drawn here.
package net.fabricmc.fabric.api.client.render.fluid.v1;

import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.world.level.material.Fluid;

public final class FluidRenderingRegistry {
    public static void register(Fluid still, Fluid flowing, FluidModel.Unbaked model) { }
}
