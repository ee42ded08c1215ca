// Stand-in for Minecraft's SoundManager: keeps the playing sounds and ticks the tickable ones.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    public final List<SoundInstance> playing = new ArrayList<>();
    /**
     * Keeps every sound it is given, unlike Minecraft, whose sound engine can drop unknown or
     * silent ones.
     */
    public void play(SoundInstance sound) { this.playing.add(sound); }
    public void stop(SoundInstance sound) { this.playing.remove(sound); }
    public boolean isActive(SoundInstance sound) { return this.playing.contains(sound); }
    public void tick() {
        for (SoundInstance sound : List.copyOf(this.playing)) {
            if (sound instanceof AbstractTickableSoundInstance t) {
                t.tick();
                if (t.isStopped()) this.playing.remove(sound);
            }
        }
    }
}
