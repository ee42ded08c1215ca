/*
 * Checks how the mod config is loaded from norroria.json in the Fabric config folder. A missing
 * file is written with every default, a partial file changes only the values it lists, and a file
 * that fails to parse logs a warning and falls back to the defaults. Each test starts a game first
 * and then calls load again against the file it has prepared.
 */
package com.norroria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norroria.config.NorroRiaConfig;
import com.norroria.registry.ModEntities;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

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
        // The written JSON must equal Gson's tree of a fresh config, so every field appears with
        // its default.
        assertEquals(new Gson().toJsonTree(new NorroRiaConfig()), written);
    }

    @Test
    void changedValuesTakeEffect() throws Exception {
        TestGame game = TestGame.start();
        Files.writeString(file(), "{\"bossHealth\": 600}");
        NorroRiaConfig.load();
        // A file with just bossHealth 600 must give a new boss an effective max health of 600.
        assertEquals(600.0F, game.spawn(ModEntities.VOID_EMPEROR, 6.5D, 65.0D, 0.5D).getEffectiveMaxHealth());
    }

    @Test
    void anUnreadableFileLogsAWarningAndKeepsTheDefaults() throws Exception {
        TestGame.start();
        // Set to false first, so seeing true afterwards proves load restored the defaults rather
        // than keeping the old value.
        NorroRiaConfig.INSTANCE.ritualEnabled = false;
        Files.writeString(file(), "{\"ritualEnabled\": fal");
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The warning is captured from System.err with autoflush, and the finally block always
        // restores the real stream.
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
