/*
 * Tests the Emperor Blade's mark and charged slash against other player entities. Three melee hits
 * mark a target; holding use for 14 ticks then releasing fires a slash that hurts targets in front
 * and detonates a mark. The hit helper sets the target back to 20 health after each attack, so the
 * only damage left to measure comes from the slash.
 */
package com.norroria;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.norroria.config.NorroRiaConfig;
import com.norroria.registry.ModItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class EmperorBladeTest {
    private static ServerPlayer target(TestGame game, String name, double z) {
        ServerPlayer target = game.server.addPlayer(name, false);
        target.setPos(0.5D, 65.0D, z);
        return target;
    }

    private static void hit(TestGame game, ServerPlayer target, int times) {
        for (int i = 0; i < times; i++) {
            game.player.attack(target);
            target.setHealth(20.0F);
        }
    }

    /**
     * Starts using the blade in the main hand, waits the given ticks, then releases, which is when
     * the slash is judged.
     */
    private static void charge(TestGame game, int ticks) {
        game.player.useItem(MAIN_HAND);
        game.tick(ticks);
        game.player.releaseUsingItem();
    }

    @Test
    void threeHitsMarkATargetThatAFullChargeSlashDetonates() {
        TestGame game = TestGame.start();
        NorroRiaConfig.INSTANCE.emperorBladeCooldownTicks = 100;
        ItemStack blade = new ItemStack(ModItems.EMPEROR_BLADE);
        game.player.setItemSlot(EquipmentSlot.MAINHAND, blade);
        ServerPlayer marked = target(game, "Marked", 3.5D);
        ServerPlayer other = target(game, "Other", 2.5D);
        ServerPlayer behind = target(game, "Behind", -3.0D);
        hit(game, marked, 3);
        charge(game, 14);
        // The marked target loses 19 of its 20 health, while the unmarked one in front loses 12.
        assertEquals(1.0F, marked.getHealth());
        assertEquals(8.0F, other.getHealth());
        // The player 3 blocks behind is outside the slash and stays at 20.
        assertEquals(20.0F, behind.getHealth());
        assertTrue(marked.getDeltaMovement().z > 0.0D);
        // A slash costs 3 durability and starts the cooldown.
        assertEquals(3, blade.getDamageValue());
        assertTrue(game.player.getCooldowns().isOnCooldown(blade));
    }

    @Test
    void earlyReleaseCooldownSpentAndExpiredMarks() {
        TestGame game = TestGame.start();
        NorroRiaConfig.INSTANCE.emperorBladeCooldownTicks = 5;
        ItemStack blade = new ItemStack(ModItems.EMPEROR_BLADE);
        game.player.setItemSlot(EquipmentSlot.MAINHAND, blade);
        ServerPlayer marked = target(game, "Marked", 3.5D);
        hit(game, marked, 3);
        charge(game, 13);
        // Releasing after 13 ticks is too early: no damage, no durability and no cooldown.
        assertEquals(20.0F, marked.getHealth());
        assertEquals(0, blade.getDamageValue());
        assertFalse(game.player.getCooldowns().isOnCooldown(blade));

        charge(game, 14);
        assertEquals(1.0F, marked.getHealth());
        game.player.useItem(MAIN_HAND);
        assertFalse(game.player.isUsingItem(), "refused while on cooldown");

        // The cooldown of 5 ticks has run out, so a new slash is allowed.
        game.tick(5);
        marked.setHealth(20.0F);
        hit(game, marked, 2);
        charge(game, 14);
        // Two hits are not enough to build a new mark, so only the normal 12 lands.
        assertEquals(8.0F, marked.getHealth(), "the mark was spent");

        game.tick(5);
        hit(game, marked, 3);
        // After 161 ticks the mark is gone; the target is moved back in front first, since the
        // slash pushes along z.
        game.tick(161);
        marked.setPos(0.5D, 65.0D, 3.5D);
        charge(game, 14);
        assertEquals(8.0F, marked.getHealth(), "the mark expired");
    }
}
