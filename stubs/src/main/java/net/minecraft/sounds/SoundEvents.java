// Stand-in for Minecraft's SoundEvents: the vanilla sounds used.
package net.minecraft.sounds;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
public final class SoundEvents {
    public static final Holder<SoundEvent> ARMOR_EQUIP_GOLD = register("item.armor.equip_gold");
    public static final Holder<SoundEvent> ARMOR_EQUIP_NETHERITE = register("item.armor.equip_netherite");
    private static Holder<SoundEvent> register(String name) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return Registry.registerForHolder(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
    }
}
