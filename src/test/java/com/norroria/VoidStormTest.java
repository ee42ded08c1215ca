/*
 * Checks the void storm in a Void Grove: its start and end messages, effects, sounds, particles
 * and spawns, and the corruption it gives players. grove builds a TestGame whose config forces a
 * storm chance of 1, sets a fixed storm length and turns off grove events. It then marks an 81 by
 * 81 column area at y=64 as grove biome and makes every player creative. overlays and played read
 * the messages and sounds the test level recorded. spawned counts how many natural spawn attempts
 * succeed.
 */
package com.norroria;

import static org.junit.jupiter.api.Assertions.*;

import com.norroria.client.VoidStormClientState;
import com.norroria.config.NorroRiaConfig;
import com.norroria.entity.VoidWispEntity;
import com.norroria.registry.*;
import com.norroria.world.VoidStormManager;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.biome.Biomes;
import org.junit.jupiter.api.Test;

class VoidStormTest {
    static TestGame grove(boolean storms, int duration, int crowd) {
        TestGame g = TestGame.start();
        NorroRiaConfig c = NorroRiaConfig.INSTANCE;
        c.voidStormEnabled = storms;
        c.voidStormChance = 1.0D;
        // Equal min and max fix the storm length, e.g. 1500 ticks in the first test, so its end
        // can be timed exactly.
        c.voidStormMinDuration = c.voidStormMaxDuration = duration;
        c.groveEventChance = 0.0D;
        // -40..40 covers 81 by 81 columns around the origin, where the players stand.
        for (int x = -40; x <= 40; x++) {
            for (int z = -40; z <= 40; z++) {
                g.level.setBiome(new BlockPos(x, 64, z), VoidStormManager.VOID_GROVE);
            }
        }
        g.player.creative = true;
        for (int i = 0; i < crowd; i++) {
            g.server.addPlayer("P" + i, false).creative = true;
        }
        return g;
    }

    static List<String> overlays(ServerPlayer player) {
        return player.overlayMessages.stream().map(Component::getString).toList();
    }

    static boolean played(TestGame g, SoundEvent sound) {
        return g.level.sounds.stream().anyMatch(s -> s.sound() == sound);
    }

    @Test
    void aStormRisesInTheGroveAndPasses() {
        TestGame g = grove(true, 1500, 0);
        g.tick(20);
        // Exactly one overlay after 20 ticks: the storm has started and nothing else was shown.
        assertEquals(List.of("message.norroria.void_storm_start"), overlays(g.player));
        assertTrue(g.player.hasEffect(MobEffects.DARKNESS) && played(g, ModSounds.VOID_STORM_START) && VoidStormClientState.isActive());
        g.tick(1480);
        // Just before the end, the storm must still be active and must have made more than 20
        // particles.
        assertTrue(VoidStormClientState.isActive() && g.level.particles.size() > 20);
        assertTrue(played(g, ModSounds.RIFT_WHISPER) && played(g, ModSounds.VOID_STORM_RUMBLE));
        assertTrue(g.level.getAllEntities().stream().anyMatch(e -> e instanceof VoidWispEntity));
        // 20 + 1480 + 20 adds up to the 1500-tick duration, so the end message must arrive in
        // these last 20 ticks.
        g.tick(20);
        // Index 1, because the start message is entry 0.
        assertEquals("message.norroria.void_storm_end", overlays(g.player).get(1));
        // Surviving grants exactly one criterion, void_storm_survived.
        assertEquals(List.of(NorroRiaMod.id("void_storm_survived")), g.player.criteria);
        assertFalse(VoidStormClientState.isActive());
    }

    @Test
    void stormRules() {
        // Storms start disabled, with 16 extra players, 17 in all; the 100 ticks that follow must
        // show no message.
        TestGame g = grove(false, 1000, 16);
        g.tick(100);
        assertTrue(overlays(g.player).isEmpty());
        NorroRiaConfig.INSTANCE.voidStormEnabled = true;
        g.tick(20);
        // All 17 riftling attempts must succeed during the storm.
        assertEquals(17, spawned(g, ModExpansionRegistry.RIFTLING, 17));
        int guardians = spawned(g, ModExpansionRegistry.GROVE_GUARDIAN, 200);
        // Between 25 and 90 of 200 guardian attempts, roughly 13 to 45 percent, must succeed.
        assertTrue(guardians > 25 && guardians < 90);
        g.tick(121);
        // After 121 more ticks, at least one of the 17 players must carry Void Corruption.
        assertTrue(g.level.players().stream().anyMatch(p -> p.hasEffect(ModEffects.VOID_CORRUPTION)));
        // Taking the player's own block out of the grove must bring no new overlay, so the count
        // stays at the single start message.
        g.level.setBiome(g.player.blockPosition(), Biomes.PLAINS);
        g.tick(20);
        assertEquals(1, overlays(g.player).size());
        g.level.setBiome(g.player.blockPosition(), VoidStormManager.VOID_GROVE);
        g.tick(20);
        // Back in the grove, a second start message appears at index 1.
        assertEquals("message.norroria.void_storm_start", overlays(g.player).get(1));
    }

    /**
     * Counts the non-null results of spawnNaturally at (0, 65, 0) over the given number of
     * attempts.
     */
    static int spawned(TestGame g, EntityType<?> type, int tries) {
        int count = 0;
        for (int i = 0; i < tries; i++) {
            count += g.level.spawnNaturally(type, new BlockPos(0, 65, 0)) != null ? 1 : 0;
        }
        return count;
    }
}
