/*
 * Gates generation of the jigsaw structure whose start pool is the mod's void_sanctum/starts pool,
 * while other jigsaw structures pass through untouched. When the config disables it, no start is
 * returned. Otherwise a per-chunk hash, seeded by the world seed, thins candidate chunks according
 * to the configured rarity.
 */
package com.norroria.mixin;

import com.norroria.NorroRiaMod;
import com.norroria.config.NorroRiaConfig;

import java.util.Optional;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.structures.JigsawStructure;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(JigsawStructure.class)
public abstract class JigsawStructureMixin {
    @Inject(method = "findGenerationPoint", at = @At("HEAD"), cancellable = true)
    private void norroria$gateSanctum(Structure.GenerationContext context, CallbackInfoReturnable<Optional<Structure.GenerationStub>> cir) {
        JigsawStructure self = (JigsawStructure)(Object)this;
        // A start pool held without a registry key counts as not a sanctum.
        boolean sanctum = self.getStartPool().unwrapKey()
            .map(key -> key.identifier().equals(NorroRiaMod.id("void_sanctum/starts")))
            .orElse(false);
        if (!sanctum) {
            return;
        }
        if (!NorroRiaConfig.INSTANCE.voidSanctumEnabled) {
            cir.setReturnValue(Optional.empty());
            return;
        }

        int rarity = NorroRiaConfig.INSTANCE.voidSanctumRarity;
        // At a rarity of 32 or below, every candidate chunk is kept.
        if (rarity <= 32) {
            return;
        }
        // Deterministically keep roughly 32 out of every `rarity` candidate chunks
        ChunkPos chunk = context.chunkPos();
        long hash = mix(context.seed() ^ chunk.x() * 341873128712L ^ chunk.z() * 132897987541L);
        // With rarity 64, floorMod gives 0 to 63 and only 0 to 31 keep the start, so about half
        // survive; floorMod also keeps negative hashes in that range.
        if (Math.floorMod(hash, rarity) >= 32) {
            cir.setReturnValue(Optional.empty());
        }
    }

    private static long mix(long value) {
        value = (value ^ value >>> 30) * -4658895280553007687L;
        value = (value ^ value >>> 27) * -7723592293110705685L;
        return value ^ value >>> 31;
    }
}
