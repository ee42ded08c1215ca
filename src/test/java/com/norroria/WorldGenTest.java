/*
 * Checks the world-generation features and the data files under src/main. place runs a feature
 * once at an origin with a seeded random. blocks either fills a 49 by 49 column area between two
 * heights with stone or counts the blocks found there. The feature tests prepare terrain, place a
 * feature and check which blocks appear where. The data test scans the Java sources and the JSON
 * resources and checks that translation keys, textures, advancements, loot tables and the chain of
 * worldgen files all resolve.
 */
package com.norroria;

import static com.norroria.registry.ModBlocks.*;
import static com.norroria.registry.ModExpansionRegistry.*;
import static org.junit.jupiter.api.Assertions.*;
import com.google.gson.*;
import com.norroria.registry.*;
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.Stream;
import javax.imageio.ImageIO;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.levelgen.feature.*;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import org.junit.jupiter.api.Test;

class WorldGenTest {
    static boolean place(Feature<NoneFeatureConfiguration> feature, ServerLevel level, BlockPos origin, long seed) {
        // The seed is scaled by a fixed constant, wrapping in long arithmetic, so a given seed
        // always reproduces the same placement.
        return feature.place(new FeaturePlaceContext<>(level, RandomSource.create(seed * 0x9E3779B97F4A7C15L), origin, NoneFeatureConfiguration.INSTANCE));
    }

    /**
     * x and z run from -24 to 24, 49 values each. In fill mode the returned map stays empty, so
     * callers use one mode per call.
     */
    static Map<Block, Integer> blocks(ServerLevel level, int y0, int y1, boolean fill) {
        Map<Block, Integer> counts = new HashMap<>();
        for (int x = -24; x <= 24; x++) for (int z = -24; z <= 24; z++) for (int y = y0; y <= y1; y++) {
            if (fill) level.setBlock(new BlockPos(x, y, z), Blocks.STONE.defaultBlockState(), 18);
            else counts.merge(level.getBlockState(new BlockPos(x, y, z)).getBlock(), 1, Integer::sum);
        }
        return counts;
    }

    @Test
    void cavernCarvesChambersUnderTheSurface() {
        ServerLevel level = TestGame.start().level;
        // Solid stone from y=20 to 63, with an obsidian marker at y=51 inside it.
        blocks(level, 20, 63, true);
        level.setBlock(new BlockPos(0, 51, 0), Blocks.OBSIDIAN.defaultBlockState(), 3);
        assertTrue(place(ModWorldGeneration.VOID_CAVERN, level, new BlockPos(0, 63, 0), 7L));
        // The top four layers, 60 to 63, hold no cave air, so the carving stays below the surface.
        assertFalse(blocks(level, 60, 63, false).containsKey(Blocks.CAVE_AIR));
        Map<Block, Integer> cave = blocks(level, 20, 59, false);
        // More than 300 cave-air blocks below y=60, with crystal blocks among them.
        assertTrue(cave.get(Blocks.CAVE_AIR) > 300 && cave.containsKey(VOID_CRYSTAL_BLOCK));
        assertTrue(cave.containsKey(VOID_SHALE) && cave.containsKey(VOID_MARBLE) && !cave.containsKey(VOID_SLATE));
        // The obsidian marker must survive the carving.
        assertTrue(level.getBlockState(new BlockPos(0, 51, 0)).is(Blocks.OBSIDIAN));

        blocks(level, -64, -50, true);
        // At y=-60, near the bottom of the world, placement must report failure.
        assertFalse(place(ModWorldGeneration.VOID_CAVERN, level, new BlockPos(0, -60, 0), 7L));
    }

    @Test
    void vegetationPlacesSurvivingPlantsAndVines() {
        ServerLevel level = TestGame.start().level;
        List<Block> surface = List.of(VOID_BLOOM, VOID_MUSHROOM, RIFT_FERN, WHISPERING_GRASS, EMPEROR_FLOWER);
        boolean sprout = false, vine = false;
        for (int i = 0; i < 10; i++) {
            // Per seed i, three sites share the column x=-12+i: a bare surface at z=-12, a crystal
            // site at z=10 and a cave at y=35.
            BlockPos bare = new BlockPos(-12 + i, 65, -12), crystal = new BlockPos(-12 + i, 65, 10), cave = new BlockPos(-12 + i, 35, 0);
            assertTrue(place(ModWorldGeneration.VOID_VEGETATION, level, bare, i));
            assertTrue(surface.contains(level.getBlockState(bare).getBlock()) && level.getBlockState(bare).canSurvive(level, bare));
            // The crystal block goes one block down and one block toward +z from the site.
            level.setBlock(crystal.offset(0, -1, 1), VOID_CRYSTAL_BLOCK.defaultBlockState(), 3);
            place(ModWorldGeneration.VOID_VEGETATION, level, crystal, i);
            sprout |= level.getBlockState(crystal).is(CRYSTAL_SPROUT);

            // Floor at y=29 and ceiling at y=42; the plant is checked at y=30, directly on the
            // floor.
            level.setBlock(cave.below(6), Blocks.STONE.defaultBlockState(), 3);
            level.setBlock(cave.above(7), Blocks.STONE.defaultBlockState(), 3);
            place(ModWorldGeneration.VOID_VEGETATION, level, cave, i);
            assertTrue(List.of(VOID_MUSHROOM, RIFT_FERN).contains(level.getBlockState(cave.below(5)).getBlock()));
            int length = 0;
            while (level.getBlockState(cave.above(6 - length)).is(RIFT_VINE)) length++;
            assertTrue(length <= 8 && level.getBlockState(cave.above(6 - length)).isAir());
            vine |= length > 0;
        }
        // Across the ten seeds, at least one must give a sprout and at least one a vine.
        assertTrue(sprout && vine);
    }

    static JsonObject json(String path) throws IOException {
        return JsonParser.parseString(Files.readString(Path.of("src/main/resources/", path))).getAsJsonObject();
    }

    @Test
    void dataFilesParseAndMatchTheCode() throws IOException {
        TestGame.start();
        StringBuilder code = new StringBuilder();
        // Every .json file under src/main must parse, and every .java file is joined into one
        // string for the scans below.
        try (Stream<Path> files = Files.walk(Path.of("src/main"))) {
            for (Path file : files.filter(Files::isRegularFile).toList()) {
                if (file.toString().endsWith(".java")) code.append(Files.readString(file));
                else if (file.toString().endsWith(".json")) JsonParser.parseString(Files.readString(file));
            }
        }
        JsonObject lang = json("assets/norroria/lang/en_us.json");
        // Every quoted string such as "message.norroria.void_storm_start" must be a key in
        // en_us.json.
        for (Matcher key = Pattern.compile("\"([a-zA-Z]+\\.norroria[\\w.]*)\"").matcher(code); key.find(); ) assertTrue(lang.has(key.group(1)), key.group(1));
        // Each quoted texture path must load as an image; ImageIO.read gives null when no reader
        // accepts the file.
        for (Matcher png = Pattern.compile("\"(textures/[\\w/]+\\.png)\"").matcher(code); png.find(); ) {
            assertNotNull(ImageIO.read(Path.of("src/main/resources/assets/norroria", png.group(1)).toFile()), png.group(1));
        }

        for (Identifier trigger : BuiltInRegistries.TRIGGER_TYPES.keySet()) {
            // Each mod trigger type needs an advancement file named after its path whose criteria
            // name that trigger, e.g. norroria:x needs advancement/x.json.
            if (trigger.getNamespace().equals(NorroRiaMod.MOD_ID)) assertTrue(json("data/norroria/advancement/" + trigger.getPath() + ".json").getAsJsonObject("criteria").toString().contains("\"trigger\":\"" + trigger + "\""));
        }
        for (String sign : List.of("void_sign", "void_hanging_sign")) assertTrue(json("data/norroria/loot_table/blocks/" + sign + ".json").toString().contains("\"norroria:" + sign + "\""));
        // void_ore is added by hand; the rest come from the grove biome's features, one list per
        // generation step.
        List<String> placed = new ArrayList<>(List.of("norroria:void_ore"));
        json("data/norroria/worldgen/biome/void_grove.json").getAsJsonArray("features").forEach(step -> step.getAsJsonArray().forEach(f -> placed.add(f.getAsString())));
        assertTrue(placed.containsAll(List.of("norroria:void_cavern", "norroria:void_vegetation", "norroria:void_cave_vegetation", "norroria:void_tree")));
        for (String id : placed) {
            // substring(9) drops the 9-character prefix "norroria:".
            String feature = json("data/norroria/worldgen/placed_feature/" + id.substring(9) + ".json").get("feature").getAsString();
            String type = json("data/norroria/worldgen/configured_feature/" + feature.substring(9) + ".json").get("type").getAsString();
            // Vanilla types pass as they are; any other type must be a registered feature.
            assertTrue(type.startsWith("minecraft:") || BuiltInRegistries.FEATURE.getValue(Identifier.parse(type)) != null, type);
        }
    }
}
