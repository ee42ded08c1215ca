/*
 * Checks two world-generation behaviours after the mod is booted. The first is that the overworld
 * biome builder emits the void grove with fixed temperature and humidity spans, alongside vanilla
 * plains. The second is that jigsaw structures from the sanctum start pool follow the config's
 * enabled flag and rarity, while a vanilla village pool stays unaffected. The kept helper samples
 * a 64 by 64 grid of chunks and returns those where a generation point is found.
 */
package com.norroria;

import static org.junit.jupiter.api.Assertions.*;
import com.mojang.datafixers.util.Pair;
import com.norroria.config.NorroRiaConfig;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.resources.*;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.structures.JigsawStructure;
import org.junit.jupiter.api.Test;

class MixinTest {
    @Test
    void overworldBiomesIncludeTheVoidGrove() {
        TestGame.start();
        List<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> entries = new ArrayList<>();
        new OverworldBiomeBuilder().addBiomes(entries::add);
        // Takes the climate point of the first entry whose biome id is void_grove; orElseThrow
        // fails the test if the builder never adds it.
        Climate.ParameterPoint grove = entries.stream().filter(e -> e.getSecond().identifier().equals(NorroRiaMod.id("void_grove"))).findFirst().orElseThrow().getFirst();
        assertEquals(Climate.Parameter.span(-0.35F, 0.10F), grove.temperature());
        assertEquals(Climate.Parameter.span(0.35F, 0.90F), grove.humidity());
        assertTrue(entries.stream().anyMatch(e -> e.getSecond() == Biomes.PLAINS));
    }

    // Built after the boot: a mixin target in a member signature would load unmixed.
    static List<ChunkPos> kept(Identifier pool, long seed) {
        JigsawStructure structure = new JigsawStructure(new Holder.Reference<>(new ResourceKey<>(Identifier.withDefaultNamespace("worldgen/template_pool"), pool), null));
        List<ChunkPos> kept = new ArrayList<>();
        // i from 0 to 4095 maps to chunk x = i >> 6 and z = i & 63, e.g. i = 130 gives chunk (2,
        // 2), so every chunk of the square is tried exactly once.
        for (int i = 0; i < 4096; i++) {
            ChunkPos chunk = new ChunkPos(i >> 6, i & 63);
            if (structure.findGenerationPoint(new Structure.GenerationContext(seed, chunk)).isPresent()) kept.add(chunk);
        }
        return kept;
    }

    @Test
    void sanctumFollowsItsConfig() {
        TestGame.start();
        NorroRiaConfig config = NorroRiaConfig.INSTANCE;
        Identifier sanctum = NorroRiaMod.id("void_sanctum/starts"), village = Identifier.withDefaultNamespace("village/plains/town_centers");
        config.voidSanctumEnabled = true;
        // Rarity 32 keeps all 4096 chunks, while 128 is expected to keep about a quarter (32 of
        // 128 of 4096 is 1024, accepted between 901 and 1149). Repeating with the same seed must
        // pick the same chunks.
        config.voidSanctumRarity = 32;
        assertEquals(4096, kept(sanctum, 1L).size());
        config.voidSanctumRarity = 128;
        List<ChunkPos> rare = kept(sanctum, 1L);
        assertTrue(rare.size() > 900 && rare.size() < 1150, "about 32 of 128: " + rare.size());
        assertEquals(rare, kept(sanctum, 1L));
        assertEquals(4096, kept(village, 1L).size());
        // Disabling the sanctum must drop every sanctum chunk yet leave the village pool at all
        // 4096.
        config.voidSanctumEnabled = false;
        assertEquals(0, kept(sanctum, 1L).size());
        assertEquals(4096, kept(village, 1L).size());
    }
}
