/*
 * Runs the voidboss command as the operator player or a non-operator guest. It checks the chat
 * replies, the items handed out, the ritual started, and the refusal of a player without rights.
 * The helpers read the last system message, sum an item over all inventory slots and list the
 * emperors in the level.
 */
package com.norroria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norroria.config.NorroRiaConfig;
import com.norroria.registry.ModEntities;
import com.norroria.registry.ModItems;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;

import org.junit.jupiter.api.Test;

class VoidBossCommandTest {
    private static void run(TestGame game, ServerPlayer player, String command) {
        game.server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
    }

    private static String lastMessage(ServerPlayer player) {
        List<Component> messages = player.systemMessages;
        // Assumes at least one message was sent; an empty list throws here.
        return messages.get(messages.size() - 1).getString();
    }

    private static int count(ServerPlayer player, Item item) {
        int count = 0;
        for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
            if (player.getInventory().getItem(slot).is(item)) count += player.getInventory().getItem(slot).getCount();
        }
        return count;
    }

    private static List<Entity> emperors(TestGame game) {
        return game.level.getAllEntities().stream().filter(e -> e.getType() == ModEntities.VOID_EMPEROR).toList();
    }

    @Test
    void giveHandsOutTheNamedItems() {
        TestGame game = TestGame.start();
        for (String name : List.of("blade", "orb", "feast")) {
            run(game, game.player, "/voidboss give " + name);
            // Each short name is mapped to its item by ModItems.byCommandName, and exactly one
            // must land in the inventory.
            assertEquals(1, count(game.player, ModItems.byCommandName(name)), name);
            assertEquals("Gave " + name + " to Tester", lastMessage(game.player));
        }
        run(game, game.player, "/voidboss give banana");
        // An unknown name lists the valid names in order; the checks pin the first three and the
        // last two.
        assertTrue(lastMessage(game.player).startsWith("Unknown item 'banana'. Try one of: sigil, orb, ore,"), lastMessage(game.player));
        assertTrue(lastMessage(game.player).endsWith("tonic, stew"));
    }

    @Test
    void ritualSummonsTheEmperorAtThePlayerWithinThreeSeconds() {
        TestGame game = TestGame.start();
        // Although the config delay is 100 ticks, the test expects the command's emperor after
        // exactly 60 ticks, three seconds at 20 ticks per second, one block above the player.
        NorroRiaConfig.INSTANCE.bossSpawnDelayTicks = 100;
        run(game, game.player, "/voidboss ritual");
        assertTrue(lastMessage(game.player).startsWith("Void Emperor ritual started at "));
        assertTrue(game.player.criteria.contains(NorroRiaMod.id("ritual_begins")));
        game.tick(59);
        assertTrue(emperors(game).isEmpty());
        game.tick(1);
        assertEquals(1, emperors(game).size());
        assertEquals(game.player.blockPosition().above(), emperors(game).get(0).blockPosition());
    }

    @Test
    void playersWithoutOperatorRightsAreRefused() {
        TestGame game = TestGame.start();
        NorroRiaConfig.INSTANCE.bossSpawnDelayTicks = 20;
        // The second argument false adds the guest without operator rights.
        ServerPlayer guest = game.server.addPlayer("Guest", false);
        run(game, guest, "/voidboss give blade");
        run(game, guest, "/voidboss ritual");
        assertEquals(0, count(guest, ModItems.EMPEROR_BLADE));
        // Each of the guest's two commands yields one reply, the last being the unknown-command
        // error. No blade follows, and no emperor appears even after the 20 tick delay has passed.
        assertEquals(2, guest.systemMessages.size());
        assertTrue(lastMessage(guest).startsWith("Unknown or incomplete command"), lastMessage(guest));
        game.tick(20);
        assertTrue(emperors(game).isEmpty());
    }
}
