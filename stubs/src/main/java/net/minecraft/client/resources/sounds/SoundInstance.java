// Stand-in for Minecraft's SoundInstance: a sound to be played.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.Identifier;

public interface SoundInstance {
    Identifier getIdentifier();
    float getVolume();
    enum Attenuation { NONE, LINEAR }
}
