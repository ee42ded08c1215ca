/*
 * Pairs a hit-counting mark with a charged sweep. Each melee hit records, per attacking player,
 * the struck target and a count that climbs to 3 while hits on that same target keep landing
 * within 160 ticks of each other. Holding use charges the blade, and releasing after at least 14
 * ticks sweeps a forward cone. A target carrying a full mark from that player takes 7 extra
 * damage, and the mark is cleared. The shared MARKS map is the only state linking the hit path to
 * the release path.
 */
package com.norroria.item;

import com.norroria.config.NorroRiaConfig;
import com.norroria.registry.ModParticles;
import com.norroria.registry.ModSounds;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Three clean hits mark the same target. A full charge then detonates the
 * mark into a sweeping execution slash.
 */
public final class EmperorBladeItem extends Item {
    private static final int CHARGE_TICKS = 14;
    private static final int USE_DURATION = 72_000;
    /**
     * Keyed by the attacker's UUID, so each player tracks one target at a time; a hit on a
     * different target replaces the entry.
     */
    private static final Map<UUID, Mark> MARKS = new HashMap<>();

    public EmperorBladeItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (player.getCooldowns().isOnCooldown(stack)) {
            return InteractionResult.FAIL;
        }
        player.startUsingItem(hand);
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.playSound(null, player.blockPosition(), ModSounds.BLADE_SWING, SoundSource.PLAYERS, 0.75F, 0.72F);
        }
        return InteractionResult.CONSUME;
    }

    @Override
    public void onUseTick(Level level, LivingEntity user, ItemStack stack, int remainingUseTicks) {
        int used = USE_DURATION - remainingUseTicks;
        // Used counts up from 0 because the remaining ticks start at USE_DURATION. Sparks appear
        // on every third tick up to tick 28 and creep outward along the look line; at tick 27, for
        // example, they sit 0.8 + 27 × 0.055 ≈ 2.29 blocks ahead.
        if (level instanceof ServerLevel serverLevel && used <= CHARGE_TICKS + 14 && used % 3 == 0) {
            Vec3 point = user.getEyePosition().add(user.getLookAngle().scale(0.8D + used * 0.055D));
            serverLevel.sendParticles(ModParticles.VOID_SPARK, point.x, point.y, point.z, 2, 0.18D, 0.18D, 0.18D, 0.01D);
        }
    }

    @Override
    public boolean releaseUsing(ItemStack stack, Level level, LivingEntity user, int remainingUseTicks) {
        // Releasing before 14 ticks, or release by a non-player, does nothing and starts no
        // cooldown.
        if (!(user instanceof Player player) || USE_DURATION - remainingUseTicks < CHARGE_TICKS) {
            return false;
        }
        if (level instanceof ServerLevel serverLevel) {
            Vec3 look = player.getLookAngle();
            // The box is the player's hitbox stretched 6 blocks along the look vector and padded
            // by 1.65 on every side; the dot test below trims it to a cone.
            AABB sweep = player.getBoundingBox().expandTowards(look.scale(6.0D)).inflate(1.65D);
            for (LivingEntity target : serverLevel.getEntitiesOfClass(LivingEntity.class, sweep,
                    entity -> entity != player && entity.isAlive() && !entity.isAlliedTo(player))) {
                Vec3 delta = target.getEyePosition().subtract(player.getEyePosition());
                // A dot product of 0.56 or less between the unit direction to the target's eyes
                // and the look vector, roughly beyond 56 degrees off-axis, skips the target.
                if (delta.normalize().dot(look) <= 0.56D) {
                    continue;
                }
                float bonus = 0.0F;
                Mark mark = MARKS.get(player.getUUID());
                // The mark pays out only on its own target, with 3 hits and not yet past its
                // expiry tick, making that hit 12 + 7 = 19 damage. Removing it means the next
                // bonus needs three fresh hits.
                if (mark != null && mark.target.equals(target.getUUID())
                        && mark.hits >= 3 && mark.expiresAt >= serverLevel.getGameTime()) {
                    bonus = 7.0F;
                    serverLevel.sendParticles(ModParticles.VOID_RUNE, target.getX(),
                            target.getY() + 1.0D, target.getZ(), 24, 0.8D, 0.9D, 0.8D, 0.055D);
                    serverLevel.playSound(null, target.blockPosition(), ModSounds.BLADE_ABILITY,
                            SoundSource.PLAYERS, 1.15F, 0.68F);
                    MARKS.remove(player.getUUID());
                }
                target.hurtServer(serverLevel, player.damageSources().playerAttack(player), 12.0F + bonus);
                target.push(look.x * 0.72D, 0.18D, look.z * 0.72D);
            }
            // Thirteen points spaced 0.42 apart trace about 5.5 blocks of slash, with runes at
            // points 3, 6, 9 and 12 and sparks at the rest.
            for (int i = 1; i <= 13; i++) {
                Vec3 point = player.getEyePosition().add(look.scale(i * 0.42D));
                serverLevel.sendParticles(i % 3 == 0 ? ModParticles.VOID_RUNE : ModParticles.VOID_SPARK,
                        point.x, point.y, point.z, 2, 0.14D, 0.14D, 0.14D, 0.01D);
            }
            serverLevel.playSound(null, player.blockPosition(), ModSounds.VOID_SLASH,
                    SoundSource.PLAYERS, 1.0F, 1.0F);
            stack.hurtAndBreak(3, player, player.getUsedItemHand());
            player.getCooldowns().addCooldown(stack, NorroRiaConfig.INSTANCE.emperorBladeCooldownTicks);
        }
        return true;
    }

    @Override
    public void hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        if (attacker instanceof Player player && attacker.level() instanceof ServerLevel level) {
            Mark old = MARKS.get(player.getUUID());
            // A hit continues the count only on the same target before expiry; otherwise the count
            // restarts at 1. The stored count is capped at 3, and every hit renews the 160-tick
            // window.
            int hits = old != null && old.target.equals(target.getUUID()) && old.expiresAt >= level.getGameTime()
                    ? old.hits + 1 : 1;
            MARKS.put(player.getUUID(), new Mark(target.getUUID(), Math.min(3, hits),
                    level.getGameTime() + 160L));
            if (hits >= 3) {
                level.sendParticles(ModParticles.VOID_RUNE, target.getX(),
                        target.getY() + target.getBbHeight() * 0.65D, target.getZ(),
                        8, 0.35D, 0.45D, 0.35D, 0.02D);
            }
        }
        super.hurtEnemy(stack, target, attacker);
    }

    @Override public int getUseDuration(ItemStack stack, LivingEntity user) { return USE_DURATION; }
    @Override public ItemUseAnimation getUseAnimation(ItemStack stack) { return ItemUseAnimation.SPEAR; }
    @Override public boolean useOnRelease(ItemStack stack) { return true; }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> text, TooltipFlag flag) {
        text.accept(Component.translatable("tooltip.norroria.emperor_blade.ability"));
        text.accept(Component.translatable("tooltip.norroria.emperor_blade.mark"));
    }

    private record Mark(UUID target, int hits, long expiresAt) {}
}
