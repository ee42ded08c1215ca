// Stand-in for Minecraft's DataComponents: the keys used.
package net.minecraft.core.component;
import net.minecraft.world.item.component.CustomData;
public final class DataComponents {
    public static final DataComponentType<CustomData> CUSTOM_DATA = new DataComponentType<>();
    public static final DataComponentType<Boolean> ENCHANTMENT_GLINT_OVERRIDE = new DataComponentType<>();
}
