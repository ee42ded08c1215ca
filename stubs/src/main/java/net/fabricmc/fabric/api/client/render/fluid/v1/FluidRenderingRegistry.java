// Stand-in for Fabric API's FluidRenderingRegistry: keeps the fluid model of each still/flowing fluid.
package net.fabricmc.fabric.api.client.render.fluid.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.world.level.material.Fluid;

public final class FluidRenderingRegistry {
    private static final Map<Fluid, FluidModel.Unbaked> MODELS = new HashMap<>();
    public static void register(Fluid still, Fluid flowing, FluidModel.Unbaked model) { MODELS.put(still, model); MODELS.put(flowing, model); }
}
