// Stand-in for Minecraft's DamageTypeTags: vanilla tags used.
package net.minecraft.tags;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.damagesource.DamageType;
public final class DamageTypeTags {
    public static final TagKey<DamageType> BYPASSES_INVULNERABILITY = TagKey.vanilla(Registries.DAMAGE_TYPE, "bypasses_invulnerability", "out_of_world", "generic_kill");
    public static final TagKey<DamageType> IS_EXPLOSION = TagKey.vanilla(Registries.DAMAGE_TYPE, "is_explosion", "explosion", "player_explosion", "fireworks");
}
