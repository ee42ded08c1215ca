/*
 * Runs a summoning ritual at a void altar on the server. tryStart checks the config, the altar
 * structure and whether that altar already has a pending ritual, then uses up one offering;
 * startTest skips all of that. Both schedule through start, which records an ActiveRitual in one
 * shared static list and plays the opening effects. The end-of-level tick registered by initialize
 * emits countdown particles and, once the scheduled game time is reached, spawns the boss and
 * drops the entry. initialize must run before any ritual can complete, and the list is emptied
 * when the server stops.
 */
package com.norroria.ritual;

import com.norroria.config.NorroRiaConfig;
import com.norroria.entity.NorroRiaEntity;
import com.norroria.registry.ModBlocks;
import com.norroria.registry.ModCriteria;
import com.norroria.registry.ModEntities;
import com.norroria.registry.ModItems;
import com.norroria.registry.ModParticles;
import com.norroria.registry.ModSounds;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.jspecify.annotations.Nullable;

public final class RitualManager {
    /**
     * Horizontal (x, z) offsets from the altar: pillars sit three blocks out on each axis and
     * ritual stones sit two blocks out on each diagonal; an altar at (10, 64, 10) needs pillar
     * bases at (13, 64, 10), (7, 64, 10), (10, 64, 13) and (10, 64, 7).
     */
    private static final int[][] CARDINAL = {{3, 0}, {-3, 0}, {0, 3}, {0, -3}};
    private static final int[][] DIAGONAL = {{2, 2}, {2, -2}, {-2, 2}, {-2, -2}};
    /**
     * Shared by every level; each entry keeps its own level, so tick only acts on entries whose
     * level matches the one being ticked.
     */
    private static final List<ActiveRitual> ACTIVE = new ArrayList<>();

    private RitualManager() {
    }

    public static void initialize() {
        ServerTickEvents.END_LEVEL_TICK.register(RitualManager::tick);
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> ACTIVE.clear());
    }

    /**
     * Rejections are checked in this order: disabled, bad structure, already active. Each one
     * sends its own overlay message and returns false without using up the offering.
     */
    public static boolean tryStart(ServerLevel level, BlockPos altar, Player player, ItemStack offering) {
        if (!NorroRiaConfig.INSTANCE.ritualEnabled) {
            player.sendOverlayMessage(Component.translatable("message.norroria.ritual_disabled"));
            return false;
        }
        if (!isValidStructure(level, altar)) {
            player.sendOverlayMessage(Component.translatable("message.norroria.ritual_invalid"));
            return false;
        }
        // Levels are compared by reference and positions by equals. Stored altars are immutable
        // copies, so a later change to a mutable position passed in cannot break this match.
        if (ACTIVE.stream().anyMatch(active -> active.level == level && active.altar.equals(altar))) {
            player.sendOverlayMessage(Component.translatable("message.norroria.ritual_active"));
            return false;
        }

        // Read before shrinking, because shrinking a one-item stack leaves it empty, and an empty
        // stack no longer matches the orb item.
        boolean orbOffering = offering.is(ModItems.VOID_ORB);
        if (!player.hasInfiniteMaterials()) {
            offering.shrink(1);
        }
        if (orbOffering) player.sendOverlayMessage(Component.translatable("message.norroria.orb_pulses"));
        // Players that are not ServerPlayer start the ritual with a null initiator, so neither
        // advancement trigger fires for them.
        start(level, altar, player instanceof ServerPlayer serverPlayer ? serverPlayer : null, NorroRiaConfig.INSTANCE.bossSpawnDelayTicks);
        return true;
    }

    public static void startTest(ServerLevel level, BlockPos center, @Nullable ServerPlayer initiator) {
        // Delay is capped at 60 ticks: a configured 200 gives 60, while a configured 20 stays 20.
        // No checks are made and no item is used up.
        start(level, center, initiator, Math.min(60, NorroRiaConfig.INSTANCE.bossSpawnDelayTicks));
    }

    private static void start(ServerLevel level, BlockPos altar, @Nullable ServerPlayer initiator, int delay) {
        // spawnAt is an absolute game time, for example 1000 plus a delay of 100 gives 1100.
        ACTIVE.add(new ActiveRitual(level, altar.immutable(), level.getGameTime() + delay, initiator));
        level.playSound(null, altar, ModSounds.RITUAL, SoundSource.BLOCKS, 2.0F, 0.75F);
        level.sendParticles(ModParticles.VOID, altar.getX() + 0.5, altar.getY() + 1.2, altar.getZ() + 0.5, 120, 3.5, 1.8, 3.5, 0.07);
        level.sendParticles(ModParticles.VOID_RUNE, altar.getX() + 0.5, altar.getY() + 0.25, altar.getZ() + 0.5, 52, 3.2, 0.12, 3.2, 0.025);
        level.sendParticles(ModParticles.VOID_SPARK, altar.getX() + 0.5, altar.getY() + 1.8, altar.getZ() + 0.5, 70, 2.4, 2.0, 2.4, 0.11);
        // Reaches players within 32 blocks of the altar block along each axis. Darkness lasts
        // delay + 40 ticks, so it ends two seconds after the boss appears.
        for (ServerPlayer player : level.getEntitiesOfClass(ServerPlayer.class, new AABB(altar).inflate(32.0), candidate -> true)) {
            player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, delay + 40, 0));
        }
        if (initiator != null) ModCriteria.RITUAL_BEGINS.trigger(initiator);
    }

    /**
     * Entries are removed through the iterator so the list can shrink during the loop. Countdown
     * particles fire only when the remaining ticks are a multiple of five; below 50 they switch to
     * sparks with a taller spread. For example, spawnAt 1000 at game time 955 leaves 45, giving 12
     * sparks.
     */
    private static void tick(ServerLevel level) {
        var iterator = ACTIVE.iterator();
        while (iterator.hasNext()) {
            ActiveRitual active = iterator.next();
            if (active.level != level) continue;
            long remaining = active.spawnAt - level.getGameTime();
            if (remaining > 0L) {
                if (remaining % 5L == 0L) {
                    level.sendParticles(ModParticles.VOID, active.altar.getX() + 0.5, active.altar.getY() + 1.1, active.altar.getZ() + 0.5, 16, 3.0, 1.4, 3.0, 0.03);
                    level.sendParticles(remaining < 50 ? ModParticles.VOID_SPARK : ModParticles.VOID_RUNE, active.altar.getX() + 0.5, active.altar.getY() + 0.7, active.altar.getZ() + 0.5, remaining < 50 ? 12 : 5, 2.8, remaining < 50 ? 1.8 : 0.2, 2.8, 0.035);
                }
                continue;
            }
            // The entry is removed even if spawnBoss returns early without making a boss, so a
            // ritual never fires twice.
            spawnBoss(active);
            iterator.remove();
        }
    }

    /**
     * Centres the boss one block above the altar and adds it to the level before starting its
     * spawn sequence. It then clears the soul fires above the diagonal stones, flag 3, but only
     * where soul fire still remains.
     */
    private static void spawnBoss(ActiveRitual ritual) {
        NorroRiaEntity boss = ModEntities.VOID_EMPEROR.create(ritual.level, EntitySpawnReason.TRIGGERED);
        if (boss == null) return;
        boss.setPos(ritual.altar.getX() + 0.5, ritual.altar.getY() + 1.0, ritual.altar.getZ() + 0.5);
        ritual.level.addFreshEntity(boss);
        boss.beginSpawnSequence();
        for (int[] diagonal : DIAGONAL) {
            BlockPos fire = ritual.altar.offset(diagonal[0], 1, diagonal[1]);
            if (ritual.level.getBlockState(fire).is(Blocks.SOUL_FIRE)) ritual.level.setBlock(fire, Blocks.AIR.defaultBlockState(), 3);
        }
        if (ritual.initiator != null) ModCriteria.EMPEROR_AWAKENS.trigger(ritual.initiator);
    }

    /**
     * Fails at the first mismatch. The altar block, four pillars of obsidian, obsidian and crying
     * obsidian rising from altar height, and four ritual stones each topped with soul fire must
     * all be present.
     */
    public static boolean isValidStructure(ServerLevel level, BlockPos altar) {
        if (!level.getBlockState(altar).is(ModBlocks.VOID_ALTAR)) return false;
        for (int[] cardinal : CARDINAL) {
            BlockPos base = altar.offset(cardinal[0], 0, cardinal[1]);
            if (!level.getBlockState(base).is(Blocks.OBSIDIAN)
                    || !level.getBlockState(base.above()).is(Blocks.OBSIDIAN)
                    || !level.getBlockState(base.above(2)).is(Blocks.CRYING_OBSIDIAN)) return false;
        }
        for (int[] diagonal : DIAGONAL) {
            BlockPos stone = altar.offset(diagonal[0], 0, diagonal[1]);
            if (!level.getBlockState(stone).is(ModBlocks.RITUAL_STONE) || !level.getBlockState(stone.above()).is(Blocks.SOUL_FIRE)) return false;
        }
        return true;
    }

    /**
     * initiator is null for non-server starters and for test rituals started without one.
     */
    private record ActiveRitual(ServerLevel level, BlockPos altar, long spawnAt, @Nullable ServerPlayer initiator) {
    }
}
