/*
 * Registers every sound event as the class loads, one static field per sound; calling the empty
 * initialize triggers that. register turns each path into a mod identifier and uses it both as the
 * registry name and as the sound's location. The resource-side sound definitions must therefore
 * use the same paths. Most field names match their paths, but the music fields are registered
 * under paths that start with "music_".
 */
package com.norroria.registry;

import com.norroria.NorroRiaMod;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

public final class ModSounds {
    public static final SoundEvent BOSS_SPAWN = register("boss_spawn");
    public static final SoundEvent BOSS_HIT = register("boss_hit");
    public static final SoundEvent BOSS_DEATH = register("boss_death");
    public static final SoundEvent TELEPORT = register("teleport");
    public static final SoundEvent VOID_PROJECTILE = register("void_projectile");
    public static final SoundEvent SHOCKWAVE = register("shockwave");
    public static final SoundEvent RITUAL = register("ritual");
    public static final SoundEvent VOID_SLASH = register("void_slash");
    public static final SoundEvent VOID_METEOR = register("void_meteor");
    public static final SoundEvent VOID_GROVE_AMBIENT = register("void_grove_ambient");
    public static final SoundEvent VOID_STORM_START = register("void_storm_start");
    public static final SoundEvent VOID_STORM_RUMBLE = register("void_storm_rumble");
    public static final SoundEvent CRYSTAL_CHIME = register("crystal_chime");
    public static final SoundEvent RIFT_WHISPER = register("rift_whisper");
    public static final SoundEvent BOSS_PHASE_CHANGE = register("boss_phase_change");
    public static final SoundEvent BOSS_ROAR = register("boss_roar");
    public static final SoundEvent RIFT_OPEN = register("rift_open");
    public static final SoundEvent RIFT_ANCHOR_SPAWN = register("rift_anchor_spawn");
    public static final SoundEvent RIFT_ANCHOR_PULSE = register("rift_anchor_pulse");
    public static final SoundEvent RIFT_ANCHOR_DESTROY = register("rift_anchor_destroy");
    public static final SoundEvent VOID_BEAM = register("void_beam");
    public static final SoundEvent BLADE_SWING = register("blade_swing");
    public static final SoundEvent BLADE_ABILITY = register("blade_ability");
    public static final SoundEvent STAFF_CAST = register("staff_cast");
    public static final SoundEvent GRAVITY_RIFT = register("gravity_rift");
    public static final SoundEvent VOID_MAKER_CHARGE = register("void_maker_charge");
    public static final SoundEvent VOID_MAKER_FIRE = register("void_maker_fire");
    public static final SoundEvent VOID_MAKER_MODE = register("void_maker_mode");
    public static final SoundEvent VOID_ORB = register("void_orb");
    public static final SoundEvent SANCTUM_AMBIENT = register("sanctum_ambient");
    public static final SoundEvent GROVE_WHISPER = register("grove_whisper");
    public static final SoundEvent GROVE_DISTANT_CREATURE = register("grove_distant_creature");
    public static final SoundEvent GROVE_PLANT = register("grove_plant");
    public static final SoundEvent GROVE_RARE_EVENT = register("grove_rare_event");
    /**
     * The four boss tracks are registered as music_boss_phase_1 to music_boss_phase_4, and the
     * grove and storm tracks follow the same pattern. Asset entries and any lookup by id must use
     * those paths, not the field names.
     */
    public static final SoundEvent BOSS_MUSIC_PHASE_1 = register("music_boss_phase_1");
    public static final SoundEvent BOSS_MUSIC_PHASE_2 = register("music_boss_phase_2");
    public static final SoundEvent BOSS_MUSIC_PHASE_3 = register("music_boss_phase_3");
    public static final SoundEvent BOSS_MUSIC_PHASE_4 = register("music_boss_phase_4");
    public static final SoundEvent GROVE_MUSIC_1 = register("music_grove_1");
    public static final SoundEvent GROVE_MUSIC_2 = register("music_grove_2");
    public static final SoundEvent GROVE_MUSIC_3 = register("music_grove_3");
    public static final SoundEvent VOID_STORM_MUSIC = register("music_void_storm");

    private ModSounds() {
    }

    private static SoundEvent register(String id) {
        Identifier location = NorroRiaMod.id(id);
        // A variable-range event has no fixed hearing distance; the range grows with the volume it
        // is played at, for example 16 blocks at 1.0 and 32 at 2.0.
        return Registry.register(BuiltInRegistries.SOUND_EVENT, location, SoundEvent.createVariableRangeEvent(location));
    }

    /**
     * Its only effect is to load ModSounds, which runs the register calls above in declaration
     * order.
     */
    public static void initialize() {
    }
}
