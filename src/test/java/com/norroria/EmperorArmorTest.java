package com.norroria;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norroria.registry.ModItems;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class EmperorArmorTest {
    private static TestGame wear(boolean boots) {
        TestGame game = TestGame.start();
        game.player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.EMPEROR_HELMET));
        game.player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.EMPEROR_CHESTPLATE));
        game.player.setItemSlot(EquipmentSlot.LEGS, new ItemStack(ModItems.EMPEROR_LEGGINGS));
        if (boots) game.player.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.EMPEROR_BOOTS));
        game.tick(100);
        return game;
    }

    @Test
    void theFullSetKeepsResistanceAndSpeedUpAndMakesAnEmperor() {
        TestGame game = wear(true);
        assertTrue(game.player.hasEffect(MobEffects.RESISTANCE), "refreshed past its 30 ticks");
        assertTrue(game.player.hasEffect(MobEffects.SPEED));
        assertTrue(game.player.criteria.contains(NorroRiaMod.id("become_emperor")));
    }

    @Test
    void threePiecesDoNothing() {
        TestGame game = wear(false);
        assertFalse(game.player.hasEffect(MobEffects.RESISTANCE));
        assertFalse(game.player.hasEffect(MobEffects.SPEED));
        assertFalse(game.player.criteria.contains(NorroRiaMod.id("become_emperor")));
    }
}
