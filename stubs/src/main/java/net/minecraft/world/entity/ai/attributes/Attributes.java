// Stand-in for Minecraft's Attributes: the attributes norroria uses, registered under minecraft ids.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Attributes {
    public static final Holder<Attribute> MAX_HEALTH = register("max_health", 20.0D);
    public static final Holder<Attribute> ATTACK_DAMAGE = register("attack_damage", 2.0D);
    public static final Holder<Attribute> ATTACK_KNOCKBACK = register("attack_knockback", 0.0D);
    public static final Holder<Attribute> MOVEMENT_SPEED = register("movement_speed", 0.7D);
    public static final Holder<Attribute> FLYING_SPEED = register("flying_speed", 0.4D);
    public static final Holder<Attribute> FOLLOW_RANGE = register("follow_range", 32.0D);
    public static final Holder<Attribute> ARMOR = register("armor", 0.0D);
    public static final Holder<Attribute> ARMOR_TOUGHNESS = register("armor_toughness", 0.0D);
    public static final Holder<Attribute> KNOCKBACK_RESISTANCE = register("knockback_resistance", 0.0D);

    private Attributes() {
    }

    /**
     * Registers a plain default with no bounds; Minecraft's attributes are ranged and clamp their
     * values, such as max_health to 1 through 1024.
     */
    private static Holder<Attribute> register(String name, double defaultValue) {
        return Registry.registerForHolder(BuiltInRegistries.ATTRIBUTE,
                ResourceKey.create(Registries.ATTRIBUTE, Identifier.withDefaultNamespace(name)), new Attribute(defaultValue));
    }
}
