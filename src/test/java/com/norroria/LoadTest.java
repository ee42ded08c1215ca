/*
 * Boots the mod through TestGame and checks what loading leaves behind. It looks for the startup
 * line on standard error, a config file in the config folder, and one entry in each of several
 * game registries. It also checks two clientbound payload codecs, default attributes for two
 * entity types, and the exact count of entity types in the mod's namespace.
 */
package com.norroria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norroria.network.VoidCollapsePayload;
import com.norroria.network.VoidStormPayload;
import com.norroria.registry.ModEntities;
import com.norroria.registry.ModExpansionRegistry;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.registries.BuiltInRegistries;

import org.junit.jupiter.api.Test;

class LoadTest {
    @Test
    void theHostLoadsTheMod() {
        // System.err is swapped for an in-memory stream only around the boot and restored in
        // finally, so a boot that throws still leaves the real error stream in place for later
        // tests.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            TestGame.start();
        } finally {
            System.setErr(err);
        }
        // The captured log is passed as the failure message, so a missing startup line shows what
        // was printed instead.
        assertTrue(log.toString().contains("The Void Emperor 1.0.0 initialized"), log.toString());
        assertTrue(Files.isRegularFile(FabricLoader.getInstance().getConfigDir().resolve("norroria.json")));

        assertNotNull(BuiltInRegistries.BLOCK.getValue(NorroRiaMod.id("void_altar")));
        assertNotNull(BuiltInRegistries.ITEM.getValue(NorroRiaMod.id("emperor_blade")));
        assertNotNull(BuiltInRegistries.FLUID.getValue(NorroRiaMod.id("flowing_void_water")));
        assertNotNull(BuiltInRegistries.MOB_EFFECT.getValue(NorroRiaMod.id("void_corruption")));
        assertNotNull(BuiltInRegistries.SOUND_EVENT.getValue(NorroRiaMod.id("ritual")));
        assertNotNull(BuiltInRegistries.PARTICLE_TYPE.getValue(NorroRiaMod.id("void_rune")));
        assertNotNull(BuiltInRegistries.CREATIVE_MODE_TAB.getValue(NorroRiaMod.id("main")));
        assertNotNull(BuiltInRegistries.TRIGGER_TYPES.getValue(NorroRiaMod.id("riftbreaker")));
        assertNotNull(PayloadTypeRegistry.clientboundPlay().codec(VoidStormPayload.TYPE));
        assertNotNull(PayloadTypeRegistry.clientboundPlay().codec(VoidCollapsePayload.TYPE));
        assertTrue(FabricDefaultAttributeRegistry.DEFAULTS.containsKey(ModEntities.VOID_EMPEROR));
        assertTrue(FabricDefaultAttributeRegistry.DEFAULTS.containsKey(ModExpansionRegistry.LOST_SOUL));

        // Counts every entity type id whose namespace equals the mod id; the fixed 13 means adding
        // or removing an entity type must change this number.
        long types = BuiltInRegistries.ENTITY_TYPE.keySet().stream().filter(id -> id.getNamespace().equals(NorroRiaMod.MOD_ID)).count();
        assertEquals(13, types);
    }
}
