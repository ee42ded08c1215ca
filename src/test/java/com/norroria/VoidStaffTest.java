package com.norroria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norroria.config.NorroRiaConfig;
import com.norroria.entity.VoidProjectileEntity;
import com.norroria.registry.ModEntities;
import com.norroria.registry.ModItems;
import com.norroria.registry.ModSounds;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class VoidStaffTest {
    private static List<VoidProjectileEntity> shots(TestGame game) {
        return game.level.getEntitiesOfClass(VoidProjectileEntity.class, game.player.getBoundingBox().inflate(64.0D));
    }

    private static <T extends Mob> T still(TestGame game, net.minecraft.world.entity.EntityType<T> type, double x, double z) {
        T mob = type.create(game.level, EntitySpawnReason.TRIGGERED);
        mob.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.0D);
        mob.setPos(x, 65.0D, z);
        game.level.addFreshEntity(mob);
        return mob;
    }

    @Test
    void useFiresAVoidShotAlongTheLook() {
        TestGame game = TestGame.start();
        NorroRiaConfig.INSTANCE.voidStaffProjectileCooldownTicks = 5;
        ItemStack staff = new ItemStack(ModItems.VOID_STAFF);
        game.player.setItemSlot(EquipmentSlot.MAINHAND, staff);
        game.player.setYRot(-90.0F);
        game.player.useItem(InteractionHand.MAIN_HAND);
        game.tick(3);
        VoidProjectileEntity shot = shots(game).get(0);
        assertSame(game.player, shot.getOwner());
        assertTrue(shot.getX() > 1.0D && Math.abs(shot.getZ() - 0.5D) < 1.0E-6D, "flies along the look (+x)");
        assertEquals(game.player.getEyeY() - 0.15D, shot.getY(), 1.0E-6D);
        assertEquals(1, staff.getDamageValue());

        game.tick(1);
        game.player.useItem(InteractionHand.MAIN_HAND);
        assertEquals(1, shots(game).size(), "refused while on cooldown");
        game.tick(1);
        game.player.useItem(InteractionHand.MAIN_HAND);
        assertEquals(2, shots(game).size());
    }

    @Test
    void sneakUseOpensAGravityRiftThatPullsAndCrushesMonsters() {
        TestGame game = TestGame.start();
        NorroRiaConfig.INSTANCE.voidStaffGravityRiftCooldownTicks = 240;
        NorroRiaConfig.INSTANCE.bossHealth = 500.0D; // no reserve pool hiding a hit
        ItemStack staff = new ItemStack(ModItems.VOID_STAFF);
        game.player.setItemSlot(EquipmentSlot.MAINHAND, staff);
        LivingEntity pulled = still(game, ModEntities.VOID_BRUTE, 5.8D, 6.5D);
        LivingEntity emperor = still(game, ModEntities.VOID_EMPEROR, -2.5D, 6.5D);
        float emperorHealth = emperor.getHealth();
        game.player.setShiftKeyDown(true);
        game.player.useItem(InteractionHand.MAIN_HAND);
        assertEquals(4, staff.getDamageValue());
        game.player.creative = true; // so the boss leaves the player alone
        assertTrue(shots(game).isEmpty());
        assertTrue(game.level.sounds.stream().anyMatch(s -> s.sound() == ModSounds.GRAVITY_RIFT && s.pos().equals(new BlockPos(0, 66, 6))), "6 blocks ahead");
        game.tick(79);
        assertTrue(pulled.getX() < 4.5D, "pulled into the rift");
        assertEquals(-2.5D, emperor.getX(), 1.0E-6D);
        assertEquals(80.0F, pulled.getHealth());
        assertTrue(game.player.getCooldowns().isOnCooldown(staff));
        game.tick(1);
        assertEquals(70.0F, pulled.getHealth());
        assertEquals(emperorHealth, emperor.getHealth());
    }

    @Test
    void theFullEmperorSetShortensTheCooldown() {
        TestGame game = TestGame.start();
        NorroRiaConfig.INSTANCE.voidStaffProjectileCooldownTicks = 10;
        NorroRiaConfig.INSTANCE.voidWeaponEnergyDiscount = 0.5D;
        game.player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.VOID_STAFF));
        game.player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.EMPEROR_HELMET));
        game.player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.EMPEROR_CHESTPLATE));
        game.player.setItemSlot(EquipmentSlot.LEGS, new ItemStack(ModItems.EMPEROR_LEGGINGS));
        game.player.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.EMPEROR_BOOTS));
        game.player.useItem(InteractionHand.MAIN_HAND);
        game.tick(5);
        game.player.useItem(InteractionHand.MAIN_HAND);
        assertEquals(2, shots(game).size());
    }
}
