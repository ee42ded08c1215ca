// Stand-in for Minecraft's MusicManager: plays one vanilla music track through the sound manager.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;

public class MusicManager {
    private final SoundManager soundManager;
    private SoundInstance currentMusic;
    public MusicManager(SoundManager soundManager) { this.soundManager = soundManager; }
    public void startPlaying(SoundInstance music) { this.stopPlaying(); this.currentMusic = music; this.soundManager.play(music); }
    public void stopPlaying() {
        if (this.currentMusic != null) this.soundManager.stop(this.currentMusic);
        this.currentMusic = null;
    }
    public boolean isPlayingMusic() { return this.currentMusic != null && this.soundManager.isActive(this.currentMusic); }
}
