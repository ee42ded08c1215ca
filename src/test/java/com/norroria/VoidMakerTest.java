package com.norroria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norroria.config.NorroRiaConfig;
import com.norroria.entity.VoidProjectileEntity;
import com.norroria.registry.ModBlocks;
import com.norroria.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

import org.junit.jupiter.api.Test;

class VoidMakerTest {
    private static ItemStack arm(TestGame game, int orbs) {
        ItemStack maker = new ItemStack(ModItems.VOID_MAKER);
        game.player.setItemSlot(EquipmentSlot.MAINHAND, maker);
        if (orbs > 0) game.player.getInventory().setItem(5, new ItemStack(ModItems.VOID_ORB, orbs));
        return maker;
    }

    private static List<VoidProjectileEntity> fire(TestGame game, int ticks) {
        game.player.useItem(InteractionHand.MAIN_HAND);
        game.tick(ticks);
        game.player.releaseUsingItem();
        return game.level.getEntitiesOfClass(VoidProjectileEntity.class, game.player.getBoundingBox().inflate(8.0D));
    }

    @Test
    void aFullChargeFiresACombatShotForAnOrb() {
        TestGame game = TestGame.start();
        NorroRiaConfig.INSTANCE.voidMakerCombatCooldownTicks = 60;
        ItemStack maker = arm(game, 2);
        List<VoidProjectileEntity> shots = fire(game, 24);
        assertEquals(1, shots.size());
        assertTrue(shots.get(0).isVoidMaker() && !shots.get(0).isWorldShaper());
        assertEquals(1, game.player.getInventory().getItem(5).getCount());
        assertEquals(1, maker.getDamageValue());
        assertTrue(game.player.getCooldowns().isOnCooldown(maker));
        assertTrue(game.player.getDeltaMovement().z < 0.0D, "pushed back");
    }

    @Test
    void sneakUseSwitchesToWorldshaperWhoseImpactConvertsTerrain() {
        TestGame game = TestGame.start();
        NorroRiaConfig.INSTANCE.voidMakerTerrainConversion = true;
        NorroRiaConfig.INSTANCE.voidMakerWorldshaperCooldownTicks = 10;
        NorroRiaConfig.INSTANCE.voidMakerConversionRadius = 2;
        NorroRiaConfig.INSTANCE.voidMakerMaxConvertedBlocks = 300;
        game.player.creative = true; // needs no orb; unhurt by the blasts at its feet
        ItemStack maker = arm(game, 0);
        game.player.setShiftKeyDown(true);
        game.player.useItem(InteractionHand.MAIN_HAND);
        game.player.setShiftKeyDown(false);
        assertFalse(game.player.isUsingItem());
        assertEquals(Component.translatable("message.norroria.maker.worldshaper"), game.player.overlayMessages.get(0));
        List<Component> tooltip = new ArrayList<>();
        ModItems.VOID_MAKER.appendHoverText(maker, Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT, tooltip::add, TooltipFlag.NORMAL);
        assertEquals(Component.translatable("tooltip.norroria.void_maker.worldshaper"), tooltip.get(0));

        game.player.setXRot(90.0F);
        assertTrue(fire(game, 24).get(0).isWorldShaper());
        game.tick(20);
        assertEquals(9, voidStone(game, 4), "the floor within radius 2");
        NorroRiaConfig.INSTANCE.voidMakerConversionRadius = 4;
        NorroRiaConfig.INSTANCE.voidMakerMaxConvertedBlocks = 5;
        fire(game, 24);
        game.tick(20);
        assertEquals(14, voidStone(game, 16), "at most 5 more");
    }

    private static int voidStone(TestGame game, int maxDistSqr) {
        int count = 0;
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-16, 64, -16), new BlockPos(16, 64, 16))) {
            if (game.level.getBlockState(pos).is(ModBlocks.VOID_STONE)) {
                count++;
                assertTrue(pos.distSqr(new BlockPos(0, 65, 0)) <= maxDistSqr, pos.toString());
            }
        }
        return count;
    }

    @Test
    void noOrbEarlyReleaseAndCooldownFireNothing() {
        TestGame game = TestGame.start();
        NorroRiaConfig.INSTANCE.voidMakerCombatCooldownTicks = 60;
        arm(game, 0);
        game.player.useItem(InteractionHand.MAIN_HAND);
        assertFalse(game.player.isUsingItem(), "no orb");
        assertTrue(fire(game, 24).isEmpty());

        arm(game, 1);
        assertTrue(fire(game, 23).isEmpty(), "released early");
        assertEquals(1, game.player.getInventory().getItem(5).getCount());
        assertEquals(1, fire(game, 24).size());
        game.player.useItem(InteractionHand.MAIN_HAND);
        assertFalse(game.player.isUsingItem(), "on cooldown");
    }
}
