/*
 * Runs a per-level void storm that can start while players stand in the void grove biome. While
 * active, it adds particles, corruption, wisps, rifts and sound around those players. tick works
 * once every 20 game ticks: it lazily creates the level's StormState and either rolls to start a
 * storm or drives the active one through a 240-tick cycle. The storm ends on timeout or when the
 * grove empties, and players present for the whole storm are rewarded. syncPlayers tells clients
 * whether the storm applies to them. initialize registers the tick, the reset on server stop and
 * the natural creature spawn filter.
 */
package com.norroria.world;

import com.norroria.NorroRiaMod;
import com.norroria.config.NorroRiaConfig;
import com.norroria.entity.VoidWispEntity;
import com.norroria.network.VoidStormPayload;
import com.norroria.registry.ModCriteria;
import com.norroria.registry.ModEffects;
import com.norroria.registry.ModEntities;
import com.norroria.registry.ModParticles;
import com.norroria.registry.ModSounds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;

public final class VoidStormManager {
    public static final ResourceKey<Biome> VOID_GROVE = ResourceKey.create(Registries.BIOME, NorroRiaMod.id("void_grove"));
    /**
     * One storm state per level, keyed by identity and created on the level's first tick run.
     */
    private static final Map<ServerLevel, StormState> STORMS = new IdentityHashMap<>();
    /**
     * The last active flag sent to each player, shared by all levels, used to skip redundant
     * packets.
     */
    private static final Map<UUID, Boolean> CLIENT_SYNC = new HashMap<>();

    private VoidStormManager() {
    }

    public static void initialize() {
        ServerTickEvents.END_LEVEL_TICK.register(VoidStormManager::tick);
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> STORMS.clear());
        // Inside an active storm, natural creature spawns go through only 28% of the time. Disk
        // loads, other spawn reasons and other mob categories pass unchanged.
        ServerEntityEvents.ALLOW_LOAD.register((entity, level, reason, fromDisk) -> {
            if (fromDisk || reason != EntitySpawnReason.NATURAL || entity.getType().getCategory() != MobCategory.CREATURE) {
                return true;
            }
            return !isActiveAt(level, entity.blockPosition()) || level.getRandom().nextFloat() < 0.28F;
        });
    }

    public static boolean isActiveAt(ServerLevel level, BlockPos pos) {
        StormState state = STORMS.get(level);
        return state != null && state.active && level.getBiome(pos).is(VOID_GROVE);
    }

    private static void tick(ServerLevel level) {
        // Later steps rely on this cadence. phaseTick is always a multiple of 20, and the 100- and
        // 200-tick checks fall on every fifth and tenth run.
        if (level.getGameTime() % 20L != 0L) {
            return;
        }
        StormState state = STORMS.computeIfAbsent(level, ignored -> new StormState());
        List<ServerPlayer> grovePlayers = grovePlayers(level);
        if (!state.active) {
            syncPlayers(level, false, 0, grovePlayers);
            spawnExtraNightWisp(level, grovePlayers);
            if (NorroRiaConfig.INSTANCE.voidStormEnabled && !grovePlayers.isEmpty()) {
                // The chance is rolled once per run. A chance of 0.01 starts a storm after about
                // 100 runs on average.
                if (level.getRandom().nextDouble() < NorroRiaConfig.INSTANCE.voidStormChance) {
                    start(level, state, grovePlayers);
                }
            }
            return;
        }

        long remaining = state.endsAt - level.getGameTime();
        Set<UUID> present = new HashSet<>();
        for (ServerPlayer player : grovePlayers) {
            present.add(player.getUUID());
        }
        // A player who leaves the grove is dropped and is never re-added during this storm.
        // Survivors are therefore those present at every run since the start.
        state.survivors.retainAll(present);
        // If the storm ends because the grove emptied, retainAll has just emptied survivors, so
        // nobody is rewarded.
        if (remaining <= 0L || grovePlayers.isEmpty()) {
            finish(level, state, grovePlayers);
            return;
        }

        syncPlayers(level, true, (int) Math.min(Integer.MAX_VALUE, remaining), grovePlayers);
        // phaseTick cycles 0, 20, ..., 220. Particles appear on the six multiples of 40, a 42%
        // corruption roll happens at 0, wisps are tried at 20 and 140, a rift appears at 80 and a
        // rumble plays at 180.
        int phaseTick = (int) (level.getGameTime() % 240L);
        for (ServerPlayer player : grovePlayers) {
            if (phaseTick % 40 == 0) {
                level.sendParticles(ModParticles.VOID, player.getX(), player.getY() + 2.0D, player.getZ(), 8, 8.0D, 3.5D, 8.0D, 0.012D);
                level.sendParticles(ModParticles.VOID_SPARK, player.getX(), player.getY() + 1.0D, player.getZ(), 3, 6.0D, 2.5D, 6.0D, 0.008D);
            }
            if (phaseTick == 0 && level.getRandom().nextFloat() < 0.42F) {
                player.addEffect(new MobEffectInstance(ModEffects.VOID_CORRUPTION, 70, 0, true, false));
            }
        }
        if (phaseTick == 20 || phaseTick == 140) {
            spawnStormWisp(level, grovePlayers);
        }
        if (phaseTick == 80) {
            // grovePlayers is non-empty here, because the empty case already finished the storm.
            createHarmlessRift(level, grovePlayers.get(level.getRandom().nextInt(grovePlayers.size())));
        }
        if (phaseTick == 180) {
            ServerPlayer player = grovePlayers.get(level.getRandom().nextInt(grovePlayers.size()));
            level.playSound(null, player.blockPosition(), ModSounds.VOID_STORM_RUMBLE, SoundSource.AMBIENT, 0.65F, 0.72F + level.getRandom().nextFloat() * 0.28F);
        }
    }

    private static List<ServerPlayer> grovePlayers(ServerLevel level) {
        List<ServerPlayer> result = new ArrayList<>();
        for (ServerPlayer player : level.players()) {
            if (!player.isSpectator() && level.getBiome(player.blockPosition()).is(VOID_GROVE)) {
                result.add(player);
            }
        }
        return result;
    }

    private static void start(ServerLevel level, StormState state, List<ServerPlayer> players) {
        int min = NorroRiaConfig.INSTANCE.voidStormMinDuration;
        int max = NorroRiaConfig.INSTANCE.voidStormMaxDuration;
        // The duration is uniform over min..max inclusive. For min 1200 and max 2400,
        // nextInt(1201) gives 1200 to 2400 ticks; if max is not above min, the duration is exactly
        // min.
        int duration = min + (max > min ? level.getRandom().nextInt(max - min + 1) : 0);
        state.active = true;
        state.endsAt = level.getGameTime() + duration;
        state.survivors.clear();
        for (ServerPlayer player : players) {
            state.survivors.add(player.getUUID());
            player.sendOverlayMessage(Component.translatable("message.norroria.void_storm_start"));
            player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 70, 0, true, false));
        }
        // The caller starts a storm only when the list is non-empty, so the first player can
        // anchor the sound.
        ServerPlayer anchor = players.get(0);
        level.playSound(null, anchor.blockPosition(), ModSounds.VOID_STORM_START, SoundSource.AMBIENT, 1.25F, 0.72F);
        syncPlayers(level, true, duration, players);
    }

    private static void finish(ServerLevel level, StormState state, List<ServerPlayer> currentPlayers) {
        // The survivors are copied before clearing. Only those still standing in the grove get the
        // criterion and the message.
        Set<UUID> completed = Set.copyOf(state.survivors);
        state.active = false;
        state.endsAt = 0L;
        state.survivors.clear();
        for (ServerPlayer player : level.players()) {
            if (completed.contains(player.getUUID()) && level.getBiome(player.blockPosition()).is(VOID_GROVE)) {
                ModCriteria.VOID_STORM_SURVIVED.trigger(player);
                player.sendOverlayMessage(Component.translatable("message.norroria.void_storm_end"));
            }
        }
        syncPlayers(level, false, 0, currentPlayers);
    }

    /**
     * Sends each player in the level an update on first contact, on any change, and every 100 game
     * ticks while active to refresh the remaining time. The flag is recorded even when the payload
     * can't be sent, so it is not retried until the value changes.
     */
    private static void syncPlayers(ServerLevel level, boolean active, int remaining, List<ServerPlayer> grovePlayers) {
        Set<UUID> inGrove = new HashSet<>();
        for (ServerPlayer player : grovePlayers) {
            inGrove.add(player.getUUID());
        }
        for (ServerPlayer player : level.players()) {
            boolean shouldBeActive = active && inGrove.contains(player.getUUID());
            Boolean last = CLIENT_SYNC.get(player.getUUID());
            if (last == null || last != shouldBeActive || (shouldBeActive && level.getGameTime() % 100L == 0L)) {
                if (ServerPlayNetworking.canSend(player, VoidStormPayload.TYPE)) {
                    ServerPlayNetworking.send(player, new VoidStormPayload(shouldBeActive, shouldBeActive ? remaining : 0));
                }
                CLIENT_SYNC.put(player.getUUID(), shouldBeActive);
            }
        }
    }

    private static void spawnExtraNightWisp(ServerLevel level, List<ServerPlayer> players) {
        // Only at clock times 13000 to 23000, once every 200 game ticks, after a 32% roll. It is
        // called only while no storm is active.
        long time = Math.floorMod(level.getDefaultClockTime(), 24000L);
        if (time < 13000L || time > 23000L || level.getGameTime() % 200L != 0L || players.isEmpty() || level.getRandom().nextFloat() > 0.32F) {
            return;
        }
        spawnWispNear(level, players.get(level.getRandom().nextInt(players.size())), 5);
    }

    private static void spawnStormWisp(ServerLevel level, List<ServerPlayer> players) {
        if (players.isEmpty() || level.getRandom().nextFloat() > 0.62F) {
            return;
        }
        spawnWispNear(level, players.get(level.getRandom().nextInt(players.size())), 8);
    }

    /**
     * Skips the spawn when cap wisps already exist within 32 blocks of the player. Otherwise it
     * picks a spot 12 to 21 blocks away horizontally and 2 to 6 blocks up, and adds the wisp only
     * if that block and the one above it are air.
     */
    private static void spawnWispNear(ServerLevel level, ServerPlayer player, int cap) {
        if (level.getEntitiesOfClass(VoidWispEntity.class, player.getBoundingBox().inflate(32.0D)).size() >= cap) {
            return;
        }
        var wisp = ModEntities.VOID_WISP.create(level, EntitySpawnReason.EVENT);
        if (wisp == null) {
            return;
        }
        double angle = level.getRandom().nextDouble() * Math.PI * 2.0D;
        double radius = 12.0D + level.getRandom().nextDouble() * 9.0D;
        BlockPos pos = BlockPos.containing(player.getX() + Math.cos(angle) * radius, player.getY() + 2.0D + level.getRandom().nextDouble() * 4.0D, player.getZ() + Math.sin(angle) * radius);
        if (level.getBlockState(pos).isAir() && level.getBlockState(pos.above()).isAir()) {
            wisp.setPos(pos.getX() + 0.5D, pos.getY() + 0.2D, pos.getZ() + 0.5D);
            level.addFreshEntity(wisp);
        }
    }

    /**
     * Sends a ring of 14 rune particles with radius 1.7, centred 8 blocks from the player at a
     * random angle, and plays a whisper sound; no blocks or entities are touched.
     */
    private static void createHarmlessRift(ServerLevel level, ServerPlayer player) {
        double angleOffset = level.getRandom().nextDouble() * Math.PI * 2.0D;
        double cx = player.getX() + Math.cos(angleOffset) * 8.0D;
        double cz = player.getZ() + Math.sin(angleOffset) * 8.0D;
        double cy = player.getY() + 0.3D;
        for (int i = 0; i < 14; i++) {
            double angle = Math.PI * 2.0D * i / 14.0D;
            level.sendParticles(ModParticles.VOID_RUNE, cx + Math.cos(angle) * 1.7D, cy, cz + Math.sin(angle) * 1.7D, 1, 0.02D, 0.05D, 0.02D, 0.0D);
        }
        level.playSound(null, BlockPos.containing(cx, cy, cz), ModSounds.RIFT_WHISPER, SoundSource.AMBIENT, 0.55F, 1.15F);
    }

    /**
     * endsAt is the game time at which the storm finishes. survivors holds players who have been
     * in the grove at every run since the start.
     */
    private static final class StormState {
        private boolean active;
        private long endsAt;
        private final Set<UUID> survivors = new HashSet<>();
    }
}
