// Stand-in for Minecraft's FluidTags: vanilla tags used.
package net.minecraft.tags;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.material.Fluid;
public final class FluidTags {
    public static final TagKey<Fluid> WATER = TagKey.vanilla(Registries.FLUID, "water", "water", "flowing_water");
}
