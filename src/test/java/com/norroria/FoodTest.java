package com.norroria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norroria.registry.ModItems;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class FoodTest {
    private static ServerPlayer eat(Item food, int count) {
        TestGame game = TestGame.start();
        game.player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(food, count));
        game.player.useItem(InteractionHand.MAIN_HAND);
        assertTrue(game.player.isUsingItem());
        for (int i = 0; i < 60 && game.player.isUsingItem(); i++) game.tick(1);
        assertFalse(game.player.isUsingItem(), "finished eating");
        return game.player;
    }

    @SafeVarargs
    private static void assertEffects(ServerPlayer player, Holder<MobEffect>... effects) {
        for (Holder<MobEffect> effect : effects) assertTrue(player.hasEffect(effect), effect.toString());
    }

    @Test
    void eatingTheFoodsGivesTheirEffectsAndLeftovers() {
        ServerPlayer fruit = eat(ModItems.VOID_FRUIT, 2);
        assertEffects(fruit, MobEffects.REGENERATION);
        assertEquals(1, fruit.getItemInHand(InteractionHand.MAIN_HAND).getCount());

        ServerPlayer feast = eat(ModItems.EMPEROR_FEAST, 2);
        assertEffects(feast, MobEffects.REGENERATION, MobEffects.RESISTANCE, MobEffects.ABSORPTION, MobEffects.STRENGTH);
        feast.useItem(InteractionHand.MAIN_HAND);
        assertFalse(feast.isUsingItem(), "feast on use cooldown");

        ServerPlayer tonic = eat(ModItems.VOID_TONIC, 1);
        assertEffects(tonic, MobEffects.NIGHT_VISION, MobEffects.SPEED);
        assertTrue(tonic.getItemInHand(InteractionHand.MAIN_HAND).is(Items.GLASS_BOTTLE));

        ServerPlayer stew = eat(ModItems.VOID_CAVERN_STEW, 1);
        assertEffects(stew, MobEffects.RESISTANCE);
        assertTrue(stew.getItemInHand(InteractionHand.MAIN_HAND).is(Items.BOWL));
    }
}
