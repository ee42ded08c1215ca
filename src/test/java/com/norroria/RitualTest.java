/*
 * Drives the altar ritual through item use on a built altar followed by server ticks. The tests
 * check what the sigil or orb consumes, and which sounds, particles, effects, advancement criteria
 * and overlay messages follow. They also check that the emperor appears only after the configured
 * delay. Further cases cover how an incomplete altar, a disabled ritual or a second use are
 * refused.
 */
package com.norroria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norroria.config.NorroRiaConfig;
import com.norroria.entity.NorroRiaEntity;
import com.norroria.registry.ModBlocks;
import com.norroria.registry.ModItems;
import com.norroria.registry.ModSounds;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class RitualTest {
    private static void buildAltar(ServerLevel level, BlockPos altar) {
        level.setBlock(altar, ModBlocks.VOID_ALTAR.defaultBlockState(), 3);
        // Four pillars stand 3 blocks out on the axes: obsidian at heights 0 and 1 and crying
        // obsidian on top at height 2.
        for (int[] c : new int[][] {{3, 0}, {-3, 0}, {0, 3}, {0, -3}}) {
            level.setBlock(altar.offset(c[0], 0, c[1]), Blocks.OBSIDIAN.defaultBlockState(), 3);
            level.setBlock(altar.offset(c[0], 1, c[1]), Blocks.OBSIDIAN.defaultBlockState(), 3);
            level.setBlock(altar.offset(c[0], 2, c[1]), Blocks.CRYING_OBSIDIAN.defaultBlockState(), 3);
        }
        // The four diagonal corners at (±2, ±2) get a ritual stone topped with soul fire; the
        // summon test later expects these fires to be gone once the emperor appears.
        for (int[] d : new int[][] {{2, 2}, {2, -2}, {-2, 2}, {-2, -2}}) {
            level.setBlock(altar.offset(d[0], 0, d[1]), ModBlocks.RITUAL_STONE.defaultBlockState(), 3);
            level.setBlock(altar.offset(d[0], 1, d[1]), Blocks.SOUL_FIRE.defaultBlockState(), 3);
        }
    }

    private static List<NorroRiaEntity> emperors(ServerLevel level) {
        return level.getAllEntities().stream().filter(e -> e instanceof NorroRiaEntity).map(e -> (NorroRiaEntity) e).toList();
    }

    private static ItemStack hold(TestGame game, Item item, int count) {
        ItemStack stack = new ItemStack(item, count);
        game.player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    private static String lastOverlay(TestGame game) {
        List<Component> overlays = game.player.overlayMessages;
        // Returns the text of the newest overlay message, or null when none was shown, so the
        // comparison fails cleanly instead of throwing on an empty list.
        return overlays.isEmpty() ? null : overlays.get(overlays.size() - 1).getString();
    }

    @Test
    void theSigilOnACompleteAltarSummonsTheEmperor() {
        TestGame game = TestGame.start();
        NorroRiaConfig.INSTANCE.ritualEnabled = true;
        NorroRiaConfig.INSTANCE.bossSpawnDelayTicks = 40;
        BlockPos altar = new BlockPos(6, 65, 0);
        buildAltar(game.level, altar);
        ItemStack sigil = hold(game, ModItems.VOID_EMPEROR_SIGIL, 2);

        game.player.useItemOn(altar);
        // One use of a 2-stack sigil must consume exactly one.
        assertEquals(1, sigil.getCount());
        assertTrue(game.level.sounds.stream().anyMatch(s -> s.sound() == ModSounds.RITUAL && s.pos().equals(altar)));
        assertFalse(game.level.particles.isEmpty());
        assertTrue(game.player.hasEffect(MobEffects.DARKNESS));
        assertEquals(List.of(NorroRiaMod.id("ritual_begins")), game.player.criteria);

        // With a 40 tick delay, 39 ticks leave no boss and the 40th spawns it one block above the
        // altar, in its spawn action and shielded.
        game.tick(39);
        assertTrue(emperors(game.level).isEmpty());
        game.tick(1);
        List<NorroRiaEntity> bosses = emperors(game.level);
        assertEquals(1, bosses.size());
        NorroRiaEntity boss = bosses.get(0);
        assertEquals(altar.above(), boss.blockPosition());
        assertEquals(NorroRiaEntity.ACTION_SPAWN, boss.getAction());
        assertTrue(boss.isShielded());
        for (int[] d : new int[][] {{2, 2}, {2, -2}, {-2, 2}, {-2, -2}}) {
            assertFalse(game.level.getBlockState(altar.offset(d[0], 1, d[1])).is(Blocks.SOUL_FIRE));
        }
        assertTrue(game.player.criteria.contains(NorroRiaMod.id("emperor_awakens")));
    }

    @Test
    void anOrbIsAnOfferingAndCreativePlayersKeepTheirs() {
        TestGame game = TestGame.start();
        NorroRiaConfig.INSTANCE.ritualEnabled = true;
        BlockPos first = new BlockPos(-8, 65, -8);
        BlockPos second = new BlockPos(8, 65, 8);
        buildAltar(game.level, first);
        buildAltar(game.level, second);

        ItemStack orb = hold(game, ModItems.VOID_ORB, 1);
        game.player.useItemOn(first);
        // The orb is consumed as an offering by the survival player, and the altar replies with
        // the orb-pulses message.
        assertTrue(orb.isEmpty());
        assertEquals("message.norroria.orb_pulses", lastOverlay(game));

        // In creative mode the sigil count stays at 1, yet the second altar still counts as a
        // ritual start, so ritual_begins is recorded twice.
        game.player.creative = true;
        ItemStack sigil = hold(game, ModItems.VOID_EMPEROR_SIGIL, 1);
        game.player.useItemOn(second);
        assertEquals(1, sigil.getCount());
        assertEquals(2, game.player.criteria.stream().filter(NorroRiaMod.id("ritual_begins")::equals).count());
    }

    @Test
    void theAltarRefusesWithoutConsuming() {
        TestGame game = TestGame.start();
        NorroRiaConfig.INSTANCE.ritualEnabled = true;
        NorroRiaConfig.INSTANCE.bossSpawnDelayTicks = 40;
        BlockPos altar = new BlockPos(6, 65, 0);
        buildAltar(game.level, altar);

        // An unrelated item must leave the altar silent: nothing consumed, no overlay, no sound.
        ItemStack other = hold(game, ModItems.VOID_ESSENCE, 1);
        game.player.useItemOn(altar);
        assertEquals(1, other.getCount());
        assertTrue(game.player.overlayMessages.isEmpty());
        assertTrue(game.level.sounds.isEmpty());

        ItemStack sigil = hold(game, ModItems.VOID_EMPEROR_SIGIL, 2);
        // Replacing one crying obsidian cap with plain obsidian makes the altar incomplete, which
        // must produce the invalid message.
        game.level.setBlock(altar.offset(0, 2, 3), Blocks.OBSIDIAN.defaultBlockState(), 3);
        game.player.useItemOn(altar);
        assertEquals("message.norroria.ritual_invalid", lastOverlay(game));

        game.level.setBlock(altar.offset(0, 2, 3), Blocks.CRYING_OBSIDIAN.defaultBlockState(), 3);
        // With the ritual disabled, even the complete altar refuses, and through both refusals the
        // sigil stack stays at 2.
        NorroRiaConfig.INSTANCE.ritualEnabled = false;
        game.player.useItemOn(altar);
        assertEquals("message.norroria.ritual_disabled", lastOverlay(game));
        assertEquals(2, sigil.getCount());

        NorroRiaConfig.INSTANCE.ritualEnabled = true;
        // The second use while the first ritual is pending is refused as active without taking a
        // sigil, so only one sigil is spent and only one emperor appears after the delay.
        game.player.useItemOn(altar);
        game.player.useItemOn(altar);
        assertEquals("message.norroria.ritual_active", lastOverlay(game));
        assertEquals(1, sigil.getCount());
        game.tick(40);
        assertEquals(1, emperors(game.level).size());
    }
}
