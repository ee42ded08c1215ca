/*
 * Checks that eating each mod food gives its effects. The eat helper starts a fresh game, puts the
 * food in the main hand and ticks up to 60 times while the player is still eating, then asserts
 * each listed effect. It returns the player, so callers can inspect the held stack or try eating
 * again.
 */
package com.norroria;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.norroria.registry.ModItems;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class FoodTest {
    @SafeVarargs
    private static ServerPlayer eat(Item food, int count, Holder<MobEffect>... effects) {
        TestGame game = TestGame.start();
        game.player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(food, count));
        game.player.useItem(MAIN_HAND);
        // The loop stops as soon as eating ends, and 60 ticks caps a food that never finishes.
        for (int i = 0; i < 60 && game.player.isUsingItem(); i++) game.tick(1);
        for (Holder<MobEffect> effect : effects) assertTrue(game.player.hasEffect(effect), food + " gives " + effect);
        return game.player;
    }

    @Test
    void eatingTheFoodsGivesTheirEffects() {
        // Eating one of two Void Fruits leaves a stack of 1.
        assertEquals(1, eat(ModItems.VOID_FRUIT, 2, MobEffects.REGENERATION).getItemInHand(MAIN_HAND).getCount());
        ServerPlayer feast = eat(ModItems.EMPEROR_FEAST, 2, MobEffects.REGENERATION, MobEffects.RESISTANCE, MobEffects.ABSORPTION, MobEffects.STRENGTH);
        // Right after eating, a second feast is refused because the item's use cooldown is
        // running.
        feast.useItem(MAIN_HAND);
        assertFalse(feast.isUsingItem(), "feast on use cooldown");
        eat(ModItems.VOID_TONIC, 1, MobEffects.NIGHT_VISION, MobEffects.SPEED);
        eat(ModItems.VOID_CAVERN_STEW, 1, MobEffects.RESISTANCE);
    }
}
