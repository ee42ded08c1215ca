/*
 * Chooses and plays the mod's own looping music each client tick, holding vanilla music off while
 * it plays. desiredState ranks the situations in order: a living boss within 96 blocks comes first
 * (with the track picked by its phase), then an active void storm, then standing in the void grove
 * biome. tick compares the result with the remembered state and replaces the FadingLoop whenever
 * it changes. The loop fades in, and fades out once nothing applies.
 */
package com.norroria.client;

import com.norroria.config.NorroRiaConfig;
import com.norroria.entity.NorroRiaEntity;
import com.norroria.registry.ModSounds;
import com.norroria.world.VoidStormManager;

import java.util.Comparator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;

public final class VoidMusicController {
    private enum State { NONE, BOSS_1, BOSS_2, BOSS_3, BOSS_4, GROVE_1, GROVE_2, GROVE_3, STORM }
    private static State state = State.NONE;
    private static FadingLoop current;
    /**
     * groveVariant is rerolled only when entering a grove state. While the player stays in the
     * grove, the same grove track keeps playing.
     */
    private static int groveVariant = 1;
    private VoidMusicController() {}

    public static void tick(Minecraft client) {
        State desired = desiredState(client);
        // Vanilla music is stopped every tick while a custom track is wanted or is still fading
        // out, so it cannot start underneath.
        if (desired != State.NONE || current != null) client.getMusicManager().stopPlaying();
        if (desired == State.NONE) {
            state = State.NONE;
            // With nothing desired, the loop is only told to fade. It is dropped once its volume
            // has reached zero and it has stopped itself.
            if (current != null) { current.fadeOut(); if (current.isStopped()) current = null; }
            return;
        }
        // A new loop starts when the state changes or when the old loop has ended. For example,
        // moving from boss phase 2 to phase 3 cuts the phase 2 track at once and fades phase 3 in
        // from silence.
        if (desired != state || current == null || current.isStopped()) {
            if (current != null) current.stopNow();
            state = desired;
            SoundEvent event = eventFor(desired);
            // The target volume is 72% of the configured music volume, so a setting of 1.0 gives
            // 0.72. FadingLoop also clamps the target to the range 0 to 1.
            current = new FadingLoop(event, (float) (0.72D * NorroRiaConfig.INSTANCE.musicVolume));
            client.getSoundManager().play(current);
        }
    }

    private static State desiredState(Minecraft client) {
        if (client.level == null || client.player == null || !client.player.isAlive()) return State.NONE;
        NorroRiaEntity boss = client.level.getEntitiesOfClass(NorroRiaEntity.class, client.player.getBoundingBox().inflate(96.0D), LivingEntity::isAlive).stream()
                .min(Comparator.comparingDouble(client.player::distanceToSqr)).orElse(null);
        // Any phase other than 2, 3 or 4, including phase 1, maps to the first boss track.
        if (boss != null) return switch (boss.getPhase()) { case 2 -> State.BOSS_2; case 3 -> State.BOSS_3; case 4 -> State.BOSS_4; default -> State.BOSS_1; };
        if (VoidStormClientState.isActive()) return State.STORM;
        if (client.level.getBiome(client.player.blockPosition()).is(VoidStormManager.VOID_GROVE)) {
            // Pick a new grove track only when entering the grove, not on every tick
            if (state != State.GROVE_1 && state != State.GROVE_2 && state != State.GROVE_3) groveVariant = 1 + client.player.getRandom().nextInt(3);
            return groveVariant == 1 ? State.GROVE_1 : groveVariant == 2 ? State.GROVE_2 : State.GROVE_3;
        }
        return State.NONE;
    }

    private static SoundEvent eventFor(State state) {
        return switch (state) {
            case BOSS_1 -> ModSounds.BOSS_MUSIC_PHASE_1;
            case BOSS_2 -> ModSounds.BOSS_MUSIC_PHASE_2;
            case BOSS_3 -> ModSounds.BOSS_MUSIC_PHASE_3;
            case BOSS_4 -> ModSounds.BOSS_MUSIC_PHASE_4;
            case GROVE_1 -> ModSounds.GROVE_MUSIC_1;
            case GROVE_2 -> ModSounds.GROVE_MUSIC_2;
            case GROVE_3 -> ModSounds.GROVE_MUSIC_3;
            case STORM -> ModSounds.VOID_STORM_MUSIC;
            // This branch is reached only for NONE, which tick never passes in.
            default -> ModSounds.VOID_GROVE_AMBIENT;
        };
    }

    private static final class FadingLoop extends AbstractTickableSoundInstance {
        private final float maximum; private boolean fadingOut;
        private FadingLoop(SoundEvent event, float maximum) { super(event, SoundSource.MUSIC, RandomSource.create()); this.maximum = Mth.clamp(maximum, 0.0F, 1.0F); this.volume = 0.0F; this.pitch = 1.0F; this.looping = true; this.delay = 0; this.attenuation = SoundInstance.Attenuation.NONE; this.relative = true; }
        @Override public void tick() {
            // With these steps, fading in to 0.72 takes 40 ticks (0.72 / 0.018), and fading out
            // from 0.72 takes about 29 ticks (0.72 / 0.025).
            if (fadingOut) { volume = Math.max(0.0F, volume - 0.025F); if (volume <= 0.001F) stop(); }
            else volume = Math.min(maximum, volume + 0.018F);
        }
        private void fadeOut() { fadingOut = true; }
        private void stopNow() { stop(); }
    }
}
