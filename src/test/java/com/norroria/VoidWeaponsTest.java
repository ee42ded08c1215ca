/*
 * Tests the Void Staff, the Void Maker and the emperor armor through a TestGame, setting
 * NorroRiaConfig fields before acting so that cooldowns and toggles have known values. The helpers
 * find the shots within 64 blocks of the player and place mobs that cannot walk. They can also
 * dress the player in the emperor set with or without boots, arm the Void Maker with orbs in
 * inventory slot 5, and fire it by holding use for a number of ticks and then releasing. Each test
 * reads the results from item damage, cooldowns, entity positions and health, recorded sounds,
 * overlays and criteria.
 */
package com.norroria;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.norroria.config.NorroRiaConfig;
import com.norroria.entity.VoidProjectileEntity;
import com.norroria.registry.ModBlocks;
import com.norroria.registry.ModEntities;
import com.norroria.registry.ModItems;
import com.norroria.registry.ModSounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

import org.junit.jupiter.api.Test;

/** The Void Staff and its gravity rift, the Void Maker, the emperor armor set. */
class VoidWeaponsTest {
    /**
     * Collects every void projectile within 64 blocks of the player, so the count includes earlier
     * shots still in range.
     */
    private static List<VoidProjectileEntity> shots(TestGame game) {
        return game.level.getEntitiesOfClass(VoidProjectileEntity.class, game.player.getBoundingBox().inflate(64.0D));
    }

    /**
     * Zero movement speed stops the mob from walking, so any change in its x comes from the staff.
     */
    private static Mob still(TestGame game, EntityType<? extends Mob> type, double x) {
        Mob mob = type.create(game.level, EntitySpawnReason.TRIGGERED);
        mob.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.0D);
        mob.setPos(x, 65.0D, 6.5D);
        game.level.addFreshEntity(mob);
        return mob;
    }

    /**
     * Without boots the set is one piece short, which the three-piece test relies on.
     */
    private static TestGame wear(boolean boots) {
        TestGame game = TestGame.start();
        game.player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.EMPEROR_HELMET));
        game.player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.EMPEROR_CHESTPLATE));
        game.player.setItemSlot(EquipmentSlot.LEGS, new ItemStack(ModItems.EMPEROR_LEGGINGS));
        if (boots) game.player.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.EMPEROR_BOOTS));
        return game;
    }

    @Test
    void useFiresAVoidShotAlongTheLook() {
        TestGame game = TestGame.start();
        // 5-tick cooldown, checked below: use is refused after 4 ticks and allowed after 5.
        NorroRiaConfig.INSTANCE.voidStaffProjectileCooldownTicks = 5;
        ItemStack staff = new ItemStack(ModItems.VOID_STAFF);
        game.player.setItemSlot(EquipmentSlot.MAINHAND, staff);
        // Yaw -90 faces +x in Minecraft, so the shot must move along x with z unchanged.
        game.player.setYRot(-90.0F);
        game.player.useItem(MAIN_HAND);
        game.tick(3);
        VoidProjectileEntity shot = shots(game).get(0);
        assertTrue(shot.getX() > 1.0D && shot.getZ() == 0.5D, "along the look");
        // The shot starts 0.15 below eye height.
        assertEquals(game.player.getEyeY() - 0.15D, shot.getY(), 1.0E-6D);
        // A plain shot costs one durability.
        assertEquals(1, staff.getDamageValue());
        game.tick(1);
        // 3 + 1 = 4 ticks since firing, one short of the cooldown.
        game.player.useItem(MAIN_HAND);
        assertEquals(1, shots(game).size(), "refused while on cooldown");
        game.tick(1);
        // One more tick makes 5, so a second shot appears.
        game.player.useItem(MAIN_HAND);
        assertEquals(2, shots(game).size());
    }

    @Test
    void sneakUseOpensAGravityRiftThatPullsAndCrushesMonsters() {
        TestGame game = TestGame.start();
        NorroRiaConfig.INSTANCE.voidStaffGravityRiftCooldownTicks = 240;
        NorroRiaConfig.INSTANCE.bossHealth = 500.0D; // no reserve pool hiding a hit
        ItemStack staff = new ItemStack(ModItems.VOID_STAFF);
        game.player.setItemSlot(EquipmentSlot.MAINHAND, staff);
        // A brute at x=5.8 to be pulled and an emperor at x=-2.5 that must not be affected.
        Mob pulled = still(game, ModEntities.VOID_BRUTE, 5.8D);
        Mob emperor = still(game, ModEntities.VOID_EMPEROR, -2.5D);
        float emperorHealth = emperor.getHealth();
        game.player.setShiftKeyDown(true);
        game.player.useItem(MAIN_HAND);
        game.player.creative = true; // so the boss leaves the player alone
        // Sneak use costs 4 durability, against 1 for a plain shot.
        assertEquals(4, staff.getDamageValue());
        assertTrue(game.level.sounds.stream().anyMatch(s -> s.sound() == ModSounds.GRAVITY_RIFT && s.pos().equals(new BlockPos(0, 66, 6))), "6 blocks ahead");
        game.tick(79);
        assertTrue(pulled.getX() < 4.5D, "pulled into the rift");
        assertEquals(-2.5D, emperor.getX());
        // Through tick 79 the brute keeps 80 health.
        assertEquals(80.0F, pulled.getHealth());
        // The 240-tick rift cooldown is still running at this point.
        assertTrue(game.player.getCooldowns().isOnCooldown(staff));
        game.tick(1);
        // On tick 80 it drops to 70 in a single 10-point hit, while the emperor's health stays
        // unchanged.
        assertEquals(70.0F, pulled.getHealth());
        assertEquals(emperorHealth, emperor.getHealth());
    }

    @Test
    void theFullEmperorSetKeepsItsEffectsUpAndShortensTheStaffCooldown() {
        // 10-tick cooldown with a 0.5 discount: the test expects a second shot after 10 x 0.5 = 5
        // ticks.
        NorroRiaConfig.INSTANCE.voidStaffProjectileCooldownTicks = 10;
        NorroRiaConfig.INSTANCE.voidWeaponEnergyDiscount = 0.5D;
        TestGame game = wear(true);
        // 100 ticks give the set time to apply and refresh its effects and to grant
        // become_emperor.
        game.tick(100);
        assertTrue(game.player.hasEffect(MobEffects.RESISTANCE), "refreshed");
        assertTrue(game.player.hasEffect(MobEffects.SPEED));
        assertTrue(game.player.criteria.contains(NorroRiaMod.id("become_emperor")));
        game.player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.VOID_STAFF));
        game.player.useItem(MAIN_HAND);
        game.tick(5);
        game.player.useItem(MAIN_HAND);
        assertEquals(2, shots(game).size());
    }

    @Test
    void threeArmorPiecesDoNothing() {
        // Same 100 ticks without boots: no Resistance or Speed and no criteria at all.
        TestGame game = wear(false);
        game.tick(100);
        assertFalse(game.player.hasEffect(MobEffects.RESISTANCE) || game.player.hasEffect(MobEffects.SPEED));
        assertTrue(game.player.criteria.isEmpty());
    }

    /**
     * Each call puts a fresh Void Maker in the main hand; with 0 orbs, slot 5 is left as it was.
     */
    private static ItemStack arm(TestGame game, int orbs) {
        ItemStack maker = new ItemStack(ModItems.VOID_MAKER);
        game.player.setItemSlot(EquipmentSlot.MAINHAND, maker);
        if (orbs > 0) game.player.getInventory().setItem(5, new ItemStack(ModItems.VOID_ORB, orbs));
        return maker;
    }

    /**
     * Holds use for the given ticks, then releases; the returned list also holds earlier shots
     * still within 64 blocks.
     */
    private static List<VoidProjectileEntity> fire(TestGame game, int ticks) {
        game.player.useItem(MAIN_HAND);
        game.tick(ticks);
        game.player.releaseUsingItem();
        return shots(game);
    }

    @Test
    void aFullChargeFiresACombatShotForAnOrb() {
        TestGame game = TestGame.start();
        NorroRiaConfig.INSTANCE.voidMakerCombatCooldownTicks = 60;
        ItemStack maker = arm(game, 2);
        // 24 ticks is a full charge.
        List<VoidProjectileEntity> shots = fire(game, 24);
        assertEquals(1, shots.size());
        assertTrue(shots.get(0).isVoidMaker() && !shots.get(0).isWorldShaper());
        // One of the two orbs is spent.
        assertEquals(1, game.player.getInventory().getItem(5).getCount());
        assertEquals(1, maker.getDamageValue());
        assertTrue(game.player.getCooldowns().isOnCooldown(maker));
        // The shot pushes the player toward -z.
        assertTrue(game.player.getDeltaMovement().z < 0.0D, "pushed back");
    }

    @Test
    void sneakUseSwitchesToWorldshaperWhoseImpactConvertsTerrain() {
        TestGame game = TestGame.start();
        NorroRiaConfig.INSTANCE.voidMakerTerrainConversion = true;
        game.player.creative = true; // no orb needed, unhurt by its blasts
        ItemStack maker = arm(game, 0);
        // Sneak-use switches the mode; sneak is released again so that the charged shot below is a
        // normal use.
        game.player.setShiftKeyDown(true);
        game.player.useItem(MAIN_HAND);
        game.player.setShiftKeyDown(false);
        assertEquals(Component.translatable("message.norroria.maker.worldshaper"), game.player.overlayMessages.get(0));
        List<Component> tooltip = new ArrayList<>();
        // The tooltip is built from the maker stack alone, so its first line shows the mode is
        // kept on the stack.
        ModItems.VOID_MAKER.appendHoverText(maker, Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT, tooltip::add, TooltipFlag.NORMAL);
        assertEquals(Component.translatable("tooltip.norroria.void_maker.worldshaper"), tooltip.get(0));

        // Pitch 90 looks straight down, so the shot hits the floor at (0, 64, 0).
        game.player.setXRot(90.0F);
        assertTrue(fire(game, 24).get(0).isWorldShaper());
        // 20 more ticks pass before the converted block is checked.
        game.tick(20);
        assertTrue(game.level.getBlockState(new BlockPos(0, 64, 0)).is(ModBlocks.VOID_STONE), "the floor it hit");
    }

    @Test
    void noOrbEarlyReleaseAndCooldownFireNothing() {
        TestGame game = TestGame.start();
        NorroRiaConfig.INSTANCE.voidMakerCombatCooldownTicks = 60;
        arm(game, 0);
        // With no orb, a full charge fires nothing.
        assertTrue(fire(game, 24).isEmpty(), "no orb");

        arm(game, 1);
        // 23 ticks is one short of a full charge: nothing fires and the single orb stays, then 24
        // ticks fires.
        assertTrue(fire(game, 23).isEmpty(), "released early");
        assertEquals(1, game.player.getInventory().getItem(5).getCount());
        assertEquals(1, fire(game, 24).size());
        // The 60-tick cooldown now keeps use from even starting a charge.
        game.player.useItem(MAIN_HAND);
        assertFalse(game.player.isUsingItem(), "on cooldown");
    }
}
