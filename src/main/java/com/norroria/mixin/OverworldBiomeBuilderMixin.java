/*
 * Adds the void_grove biome to overworld biome placement by handing one extra climate parameter
 * point to the consumer before the builder's own biomes are added.
 */
package com.norroria.mixin;

import com.mojang.datafixers.util.Pair;
import com.norroria.NorroRiaMod;

import java.util.function.Consumer;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.OverworldBiomeBuilder;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(OverworldBiomeBuilder.class)
public abstract class OverworldBiomeBuilderMixin {
    private static final ResourceKey<Biome> VOID_GROVE = ResourceKey.create(Registries.BIOME, NorroRiaMod.id("void_grove"));

    @Inject(method = "addBiomes", at = @At("HEAD"))
    private void norroria$addVoidGrove(Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> consumer, CallbackInfo ci) {
        // Arguments follow the Climate.parameters order of temperature, humidity, continentalness,
        // erosion, depth, weirdness, then offset; erosion and weirdness span the whole -1 to 1
        // range.
        Climate.Parameter temperature = Climate.Parameter.span(-0.35F, 0.10F);
        Climate.Parameter humidity = Climate.Parameter.span(0.35F, 0.90F);
        Climate.Parameter continentalness = Climate.Parameter.span(0.30F, 1.00F);
        Climate.Parameter full = Climate.Parameter.span(-1.0F, 1.0F);
        // Fixing depth at 0 ties the point to the surface, so the grove is only a candidate for
        // surface biome lookups.
        Climate.Parameter surface = Climate.Parameter.point(0.0F);
        consumer.accept(Pair.of(Climate.parameters(temperature, humidity, continentalness, full, surface, full, 0.0F), VOID_GROVE));
    }
}
