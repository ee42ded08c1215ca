/*
 * Tests grove events and storm drops, using the grove setup and overlay reader from the storm
 * tests. An event shows up as an overlay message starting with event.norroria., so counting those
 * counts events per player. The first test forces the chance to 1 and checks timing, kind and
 * spirit spawns; the second checks that storms drop stormglass and that events stay rare until the
 * chance is raised.
 */
package com.norroria;

import static org.junit.jupiter.api.Assertions.*;

import com.norroria.config.NorroRiaConfig;
import com.norroria.entity.LostSoulEntity;
import com.norroria.registry.ModExpansionRegistry;
import java.util.List;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import org.junit.jupiter.api.Test;

class GroveEventTest {
    static List<String> events(ServerPlayer player) {
        return VoidStormTest.overlays(player).stream().filter(m -> m.startsWith("event.norroria.")).toList();
    }

    @Test
    void playersInTheGroveMeetAnEvent() {
        TestGame g = VoidStormTest.grove(false, 0, 39);
        List<ServerPlayer> players = g.level.players();
        NorroRiaConfig.INSTANCE.groveEventChance = 1.0D;
        // With the chance at 1, nothing happens in the first 600 ticks, and one event reaches
        // every player within the next 20.
        g.tick(600);
        assertTrue(players.stream().allMatch(p -> events(p).isEmpty()));
        g.tick(20);
        int spirits = 0;
        for (ServerPlayer player : players) {
            // The joined list must match a single event name, so each player got exactly one
            // event.
            assertTrue(String.join(",", events(player)).matches("event.norroria.(whisper|crystal_surge|rift_pulse|wandering_spirit|mini_storm)"));
            spirits += events(player).contains("event.norroria.wandering_spirit") ? 1 : 0;
        }
        List<LostSoulEntity> souls = g.level.getEntitiesOfClass(LostSoulEntity.class, g.player.getBoundingBox().inflate(30.0D));
        assertEquals(spirits, souls.size());
        // Each spawned lost soul stands 18 blocks from the centre horizontally, one per wandering
        // spirit event.
        souls.forEach(soul -> assertEquals(18.0D, Math.hypot(soul.getX() - 0.5D, soul.getZ() - 0.5D), 0.01D));
    }

    @Test
    void eventsAreRareAndStormsDropStormglass() {
        TestGame g = VoidStormTest.grove(true, 3000, 39);
        List<ServerPlayer> players = g.level.players();
        g.tick(400);
        List<ItemEntity> shards = g.level.getEntitiesOfClass(ItemEntity.class, g.player.getBoundingBox().inflate(10.0D));
        // Every item dropped within 10 blocks during the storm is a glowing stormglass shard, and
        // there is at least one.
        assertTrue(!shards.isEmpty() && shards.stream().allMatch(s -> s.getItem().is(ModExpansionRegistry.STORMGLASS_SHARD) && s.isCurrentlyGlowing()));
        g.tick(300);
        // At the default chance no player gets an event in 700 ticks.
        assertTrue(players.stream().allMatch(p -> events(p).isEmpty()));
        NorroRiaConfig.INSTANCE.groveEventChance = 1.0D;
        g.tick(1700);
        assertTrue(players.stream().allMatch(p -> events(p).size() == 1));
    }
}
