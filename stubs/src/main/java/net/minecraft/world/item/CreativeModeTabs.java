// Stand-in for Minecraft's CreativeModeTabs: vanilla tab keys, their tabs registered.
package net.minecraft.world.item;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = register("building_blocks", 0);
    public static final ResourceKey<CreativeModeTab> COMBAT = register("combat", 1);
    public static final ResourceKey<CreativeModeTab> FOOD_AND_DRINKS = register("food_and_drinks", 2);
    public static final ResourceKey<CreativeModeTab> INGREDIENTS = register("ingredients", 3);
    private CreativeModeTabs() {
    }
    private static ResourceKey<CreativeModeTab> register(String name, int column) {
        ResourceKey<CreativeModeTab> key = ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace(name));
        // These tabs list no items, while Minecraft's built-in tabs hold vanilla items.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, key, CreativeModeTab.builder(CreativeModeTab.Row.TOP, column).title(Component.translatable("itemGroup." + name)).build());
        return key;
    }
}
