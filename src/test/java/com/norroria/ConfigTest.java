package com.norroria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norroria.config.NorroRiaConfig;
import com.norroria.entity.NorroRiaEntity;
import com.norroria.registry.ModBlocks;
import com.norroria.registry.ModItems;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class ConfigTest {
    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("norroria.json");
    }

    @Test
    void withoutAFileEveryOptionIsWrittenWithItsDefault() throws Exception {
        TestGame.start();
        Files.deleteIfExists(file());
        NorroRiaConfig.load();
        JsonObject written = JsonParser.parseString(Files.readString(file())).getAsJsonObject();
        assertEquals(new Gson().toJsonTree(new NorroRiaConfig()), written);
    }

    @Test
    void changedValuesTakeEffect() throws Exception {
        TestGame game = TestGame.start();
        Files.writeString(file(), "{\"ritualEnabled\": false, \"bossSpawnDelayTicks\": 20, \"bossHealth\": 600}");
        NorroRiaConfig.load();

        BlockPos altar = new BlockPos(6, 65, 0);
        game.level.setBlock(altar, ModBlocks.VOID_ALTAR.defaultBlockState(), 3);
        game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.VOID_EMPEROR_SIGIL));
        game.player.useItemOn(altar);
        assertEquals("message.norroria.ritual_disabled", game.player.overlayMessages.get(0).getString());

        game.server.getCommands().performPrefixedCommand(game.player.createCommandSourceStack(), "/voidboss ritual");
        game.tick(19);
        assertTrue(game.level.getAllEntities().stream().noneMatch(e -> e instanceof NorroRiaEntity));
        game.tick(1);
        List<NorroRiaEntity> bosses = game.level.getAllEntities().stream().filter(e -> e instanceof NorroRiaEntity).map(e -> (NorroRiaEntity) e).toList();
        assertEquals(1, bosses.size());
        assertEquals(600.0F, bosses.get(0).getEffectiveMaxHealth());
    }

    @Test
    void anUnreadableFileLogsAWarningAndKeepsTheDefaults() throws Exception {
        TestGame.start();
        NorroRiaConfig.INSTANCE.ritualEnabled = false;
        Files.writeString(file(), "{\"ritualEnabled\": fal");
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            NorroRiaConfig.load();
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("WARN") && log.toString().contains("Could not read"), log.toString());
        assertTrue(NorroRiaConfig.INSTANCE.ritualEnabled);
        assertEquals(100, NorroRiaConfig.INSTANCE.bossSpawnDelayTicks);
    }
}
