/*
 * Holds every tunable value as a public field with a default, in one shared object that load
 * replaces. load writes a default file when none exists. Otherwise it reads the JSON with Gson,
 * and any read or parse failure falls back to defaults. Keys missing from the file keep their
 * field defaults because Gson starts from a fresh object.
 */
package com.norroria.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.norroria.NorroRiaMod;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Server and client options, read from {@code config/norroria.json}. Missing keys keep their defaults.
 */
public final class NorroRiaConfig {
    /**
     * Pretty printing keeps the written default file readable by hand.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE_NAME = "norroria.json";

    /**
     * load swaps this whole object, so a reference taken before load keeps the old values.
     */
    public static NorroRiaConfig INSTANCE = new NorroRiaConfig();

    public String version = "1.0.0";

    // Ritual and boss
    public boolean ritualEnabled = true;
    public int bossSpawnDelayTicks = 100;
    public double bossHealth = 2400.0D;
    public double bossDamage = 18.0D;
    public double bossDamageMultiplier = 1.0D;
    public boolean bossbarEnabled = true;
    public int baseAbilityCooldownTicks = 120;
    public int bossRageIntervalTicks = 900;
    public int bossRageDurationTicks = 240;
    public double bossRageDamageMultiplier = 1.5D;
    public double bossRageScale = 1.18D;
    public int minionAmount = 4;
    public int riftAnchorCount = 3;
    public double riftAnchorResistance = 0.35D;
    public boolean bossCorruptionEnabled = true;
    public int bossCorruptionRadius = 12;
    public double bladeDropChance = 0.6D;
    public double staffDropChance = 0.6D;
    public double crownDropChance = 0.35D;

    // Weapons
    public int emperorBladeCooldownTicks = 100;
    public int voidStaffProjectileCooldownTicks = 20;
    public int voidStaffGravityRiftCooldownTicks = 240;
    public int voidMakerCombatCooldownTicks = 60;
    public int voidMakerWorldshaperCooldownTicks = 120;
    public double voidWeaponEnergyDiscount = 0.25D;
    public boolean voidMakerTerrainConversion = true;
    public int voidMakerConversionRadius = 5;
    public int voidMakerMaxConvertedBlocks = 300;

    // Void Grove
    public boolean voidStormEnabled = true;
    public double voidStormChance = 0.002D;
    public int voidStormMinDuration = 1200;
    public int voidStormMaxDuration = 3600;
    public double groveEventChance = 0.02D;
    public double musicVolume = 1.0D;
    public boolean voidSanctumEnabled = true;
    public int voidSanctumRarity = 32;
    public boolean voidGroveCustomMobSpawning = true;
    public int voidStalkerSpawnWeight = 20;
    public int voidWispSpawnWeight = 15;
    public int voidBruteSpawnWeight = 6;
    public int riftlingSpawnWeight = 18;
    public int groveGuardianSpawnWeight = 4;
    public int voidMothSpawnWeight = 12;
    public int lostSoulSpawnWeight = 3;

    /**
     * The path resolves inside the loader's config directory.
     */
    public static void load() {
        Path path = FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
        // A first run saves the defaults so the file exists for editing.
        if (Files.notExists(path)) {
            INSTANCE = new NorroRiaConfig();
            save(path);
            return;
        }

        try (Reader reader = Files.newBufferedReader(path)) {
            NorroRiaConfig loaded = GSON.fromJson(reader, NorroRiaConfig.class);
            // Gson returns null for an empty file, which is treated like a missing one.
            INSTANCE = loaded != null ? loaded : new NorroRiaConfig();
        } catch (IOException | JsonParseException exception) {
            NorroRiaMod.LOGGER.warn("Could not read {}, using the defaults: {}", path, exception.getMessage());
            INSTANCE = new NorroRiaConfig();
        }
    }

    private static void save(Path path) {
        try {
            // Creates the config directory if it does not yet exist.
            Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path)) {
                // Writes whatever INSTANCE holds, so it must be set before save is called.
                GSON.toJson(INSTANCE, writer);
            }
        } catch (IOException exception) {
            // A write failure is only logged; the in-memory defaults stay in use.
            NorroRiaMod.LOGGER.warn("Could not write the default config to {}: {}", path, exception.getMessage());
        }
    }
}
