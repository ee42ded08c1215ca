/*
 * Fires charged void projectiles in one of two modes, stored as a boolean in the stack's custom
 * data and read back by isWorldshaper. Sneak-use flips the mode and returns without charging. A
 * normal use needs no active cooldown and, unless the player has infinite materials, a void orb
 * somewhere in the inventory. Releasing after at least 24 ticks spawns the projectile, consumes
 * one orb, costs durability, applies the mode's cooldown and pushes the player back. Wearing the
 * full set gives a random chance to skip the orb and shorten that cooldown.
 */
package com.norroria.item;

import com.norroria.config.NorroRiaConfig;
import com.norroria.entity.VoidProjectileEntity;
import com.norroria.registry.ModItems;
import com.norroria.registry.ModParticles;
import com.norroria.registry.ModSounds;

import java.util.function.Consumer;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Ranged artifact. Combat and Worldshaper modes share the charge/cooldown
 * skeleton; sneak-use switches between them.
 */
public final class VoidMakerItem extends Item {
    private static final int CHARGE_TICKS = 24;
    private static final int USE_DURATION = 72_000;
    /**
     * An absent or false value means Combat mode, so fresh stacks start in Combat.
     */
    private static final String MODE_TAG = "NorroRiaWorldshaper";

    public VoidMakerItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (player.isShiftKeyDown()) {
            // The toggle runs only on the server, so the mode is written once; both sides still
            // return SUCCESS and skip charging.
            if (!level.isClientSide()) {
                boolean next = !isWorldshaper(stack);
                CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putBoolean(MODE_TAG, next));
                player.sendOverlayMessage(Component.translatable(next
                        ? "message.norroria.maker.worldshaper"
                        : "message.norroria.maker.combat"));
                if (level instanceof ServerLevel serverLevel) {
                    serverLevel.playSound(null, player.blockPosition(), ModSounds.VOID_MAKER_MODE,
                            SoundSource.PLAYERS, 0.85F, next ? 0.70F : 1.20F);
                }
            }
            return InteractionResult.SUCCESS;
        }
        if (player.getCooldowns().isOnCooldown(stack)) {
            return InteractionResult.FAIL;
        }
        // Ammo is checked before charging so a player without orbs cannot start the draw;
        // infinite-materials players skip the check.
        if (!player.hasInfiniteMaterials() && findAmmo(player).isEmpty()) {
            return InteractionResult.FAIL;
        }
        player.startUsingItem(hand);
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.playSound(null, player.blockPosition(), ModSounds.VOID_MAKER_CHARGE,
                    SoundSource.PLAYERS, 0.9F, isWorldshaper(stack) ? 0.58F : 0.82F);
        }
        return InteractionResult.CONSUME;
    }

    @Override
    public void onUseTick(Level level, LivingEntity user, ItemStack stack, int remainingUseTicks) {
        // USE_DURATION is a multiple of 4, so this fires every fourth tick of the draw. The spread
        // narrows from 0.42 by 0.012 a tick to its 0.08 floor near tick 28, while the count grows
        // as 1 + used/8 up to 5 at tick 32.
        if (level instanceof ServerLevel serverLevel && remainingUseTicks % 4 == 0) {
            int used = USE_DURATION - remainingUseTicks;
            double spread = Math.max(0.08D, 0.42D - used * 0.012D);
            serverLevel.sendParticles(isWorldshaper(stack) ? ModParticles.VOID_RUNE : ModParticles.VOID_SPARK,
                    user.getX(), user.getEyeY() - 0.2D, user.getZ(),
                    Math.min(5, 1 + used / 8), spread, spread, spread, 0.015D);
        }
    }

    @Override
    public boolean releaseUsing(ItemStack stack, Level level, LivingEntity user, int remainingUseTicks) {
        if (!(user instanceof Player player) || USE_DURATION - remainingUseTicks < CHARGE_TICKS) {
            return false;
        }
        ItemStack ammo = findAmmo(player);
        // Ammo is looked up again at release because the orb stack seen at use may have been moved
        // or spent during the charge.
        if (!player.hasInfiniteMaterials() && ammo.isEmpty()) {
            return false;
        }
        if (level instanceof ServerLevel serverLevel) {
            boolean worldshaper = isWorldshaper(stack);
            Vec3 direction = player.getLookAngle().normalize();
            var projectile = VoidProjectileEntity.fromVoidMaker(serverLevel, player, direction, worldshaper);
            // The projectile starts 0.8 blocks out along the aim, from 0.2 below eye height.
            projectile.setPos(player.getX() + direction.x * 0.8D,
                    player.getEyeY() - 0.2D + direction.y * 0.8D,
                    player.getZ() + direction.z * 0.8D);
            serverLevel.addFreshEntity(projectile);
            serverLevel.playSound(null, player.blockPosition(), ModSounds.VOID_MAKER_FIRE,
                    SoundSource.PLAYERS, 1.5F, worldshaper ? 0.58F : 0.82F);
            serverLevel.sendParticles(ModParticles.VOID_RUNE, projectile.getX(), projectile.getY(), projectile.getZ(),
                    18, 0.45D, 0.45D, 0.45D, 0.035D);
            // The discount needs a ServerPlayer wearing the full set and a roll below the
            // configured fraction. When it hits, it both spares the orb and scales the cooldown; a
            // base of 40 ticks at 0.25 gives 30, and the result is never below 1.
            boolean discount = player instanceof ServerPlayer serverPlayer && ModItems.hasFullSet(serverPlayer)
                    && player.getRandom().nextDouble() < NorroRiaConfig.INSTANCE.voidWeaponEnergyDiscount;
            if (!player.hasInfiniteMaterials() && !discount) {
                ammo.shrink(1);
            }
            stack.hurtAndBreak(1, player, player.getUsedItemHand());
            int baseCooldown = worldshaper
                    ? NorroRiaConfig.INSTANCE.voidMakerWorldshaperCooldownTicks
                    : NorroRiaConfig.INSTANCE.voidMakerCombatCooldownTicks;
            player.getCooldowns().addCooldown(stack, discount
                    ? Math.max(1, (int) (baseCooldown * (1.0D - NorroRiaConfig.INSTANCE.voidWeaponEnergyDiscount)))
                    : baseCooldown);
            // Recoil pushes the player opposite the horizontal aim by 0.32 and adds a small upward
            // kick that grows when aiming down.
            player.push(-direction.x * 0.32D, 0.06D - direction.y * 0.10D, -direction.z * 0.32D);
        }
        return true;
    }

    @Override public int getUseDuration(ItemStack stack, LivingEntity user) { return USE_DURATION; }
    @Override public ItemUseAnimation getUseAnimation(ItemStack stack) { return ItemUseAnimation.BOW; }
    @Override public boolean useOnRelease(ItemStack stack) { return true; }
    @Override public boolean isFoil(ItemStack stack) { return true; }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> text, TooltipFlag flag) {
        text.accept(Component.translatable(isWorldshaper(stack)
                ? "tooltip.norroria.void_maker.worldshaper"
                : "tooltip.norroria.void_maker.combat"));
        text.accept(Component.translatable("tooltip.norroria.void_maker.switch"));
    }

    public static boolean isWorldshaper(ItemStack stack) {
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        return tag.getBooleanOr(MODE_TAG, false);
    }

    /**
     * Returns the first void orb stack in slot order, not a copy, so shrinking it removes an orb
     * from the inventory; EMPTY means no orb was found.
     */
    private static ItemStack findAmmo(Player player) {
        Inventory inventory = player.getInventory();
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            ItemStack candidate = inventory.getItem(slot);
            if (candidate.is(ModItems.VOID_ORB)) {
                return candidate;
            }
        }
        return ItemStack.EMPTY;
    }
}
