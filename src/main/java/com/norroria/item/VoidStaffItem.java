/*
 * Casts on a single use with no charge. A normal use fires a void projectile from just below eye
 * height, while sneak-use opens a gravity rift 6 blocks along the look line, tied to the player's
 * UUID. All effects run only on the server, and each wears durability (1 for the projectile, 4 for
 * the rift) and starts its own configured cooldown through addCooldown.
 */
package com.norroria.item;

import com.norroria.config.NorroRiaConfig;
import com.norroria.entity.VoidProjectileEntity;
import com.norroria.registry.ModItems;
import com.norroria.registry.ModSounds;
import com.norroria.world.GravityRiftManager;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * The primary fires an orb; shift-use opens a gravity rift a few blocks
 * ahead of the player.
 */
public final class VoidStaffItem extends Item {
    public VoidStaffItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // A staff that is cooling down fails outright on both sides, before either cast branch
        // runs.
        if (player.getCooldowns().isOnCooldown(stack)) {
            return InteractionResult.FAIL;
        }
        if (level instanceof ServerLevel serverLevel) {
            boolean gravity = player.isShiftKeyDown();
            if (gravity) {
                // The rift centre is measured from the eyes, so aiming up or down places it above
                // or below the player.
                Vec3 center = player.getEyePosition().add(player.getLookAngle().scale(6.0D));
                GravityRiftManager.create(serverLevel, center, player.getUUID());
                serverLevel.playSound(null, player.blockPosition(), ModSounds.STAFF_CAST,
                        SoundSource.PLAYERS, 1.0F, 0.66F);
                stack.hurtAndBreak(4, player, hand);
                addCooldown(player, stack, NorroRiaConfig.INSTANCE.voidStaffGravityRiftCooldownTicks);
            } else {
                VoidProjectileEntity projectile = VoidProjectileEntity.fromShooter(serverLevel,
                        player, player.getLookAngle(), false);
                projectile.setPos(player.getX(), player.getEyeY() - 0.15D, player.getZ());
                serverLevel.addFreshEntity(projectile);
                serverLevel.playSound(null, player.blockPosition(), ModSounds.STAFF_CAST,
                        SoundSource.PLAYERS, 0.9F, 1.18F);
                stack.hurtAndBreak(1, player, hand);
                addCooldown(player, stack, NorroRiaConfig.INSTANCE.voidStaffProjectileCooldownTicks);
            }
        }
        // SUCCESS is returned on the client too, where nothing is cast.
        return InteractionResult.SUCCESS;
    }

    private static void addCooldown(Player player, ItemStack stack, int ticks) {
        // Unlike the Void Maker's random roll, wearing the full set always applies the discount
        // here. The result is rounded and kept at least 1; 100 ticks at a 0.25 discount gives 75.
        boolean discounted = player instanceof ServerPlayer serverPlayer && ModItems.hasFullSet(serverPlayer);
        player.getCooldowns().addCooldown(stack,
                Math.max(1, (int) Math.round(ticks * (discounted ? 1.0D - NorroRiaConfig.INSTANCE.voidWeaponEnergyDiscount : 1.0D))));
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> text, TooltipFlag flag) {
        text.accept(Component.translatable("tooltip.norroria.void_staff.primary"));
        text.accept(Component.translatable("tooltip.norroria.void_staff.gravity"));
    }
}
