// Stand-in for Minecraft's AbstractSoundInstance: the sound's settings as protected fields.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractSoundInstance implements SoundInstance {
    protected final Identifier identifier;
    protected float volume = 1.0F, pitch = 1.0F;
    protected boolean looping, relative;
    protected int delay;
    protected SoundInstance.Attenuation attenuation = SoundInstance.Attenuation.LINEAR;
    /**
     * The source and random arguments are dropped here, unlike Minecraft, which keeps both.
     */
    protected AbstractSoundInstance(SoundEvent event, SoundSource source, RandomSource random) { this.identifier = event.location(); }
    @Override public Identifier getIdentifier() { return this.identifier; }
    @Override public float getVolume() { return this.volume; }
}
