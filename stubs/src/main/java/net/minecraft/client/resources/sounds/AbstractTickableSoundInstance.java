// Stand-in for Minecraft's AbstractTickableSoundInstance: a sound ticked each client tick until stopped.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractTickableSoundInstance extends AbstractSoundInstance {
    private boolean stopped;
    protected AbstractTickableSoundInstance(SoundEvent event, SoundSource source, RandomSource random) { super(event, source, random); }
    public abstract void tick();
    public boolean isStopped() { return this.stopped; }
    protected final void stop() { this.stopped = true; }
}
