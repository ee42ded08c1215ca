// Stand-in for Minecraft's Items: vanilla items, registered as minecraft:.
package net.minecraft.world.item;
import java.util.function.Function;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.material.Fluids;
public final class Items {
    /**
     * Only these five items exist here, while Minecraft registers every vanilla item.
     */
    public static final Item AIR = register("air", Item::new, new Item.Properties());
    public static final Item BUCKET = register("bucket", properties -> new BucketItem(Fluids.EMPTY, properties), new Item.Properties().stacksTo(16));
    public static final Item WATER_BUCKET = register("water_bucket", properties -> new BucketItem(Fluids.WATER, properties), new Item.Properties().craftRemainder(BUCKET).stacksTo(1));
    public static final Item GLASS_BOTTLE = register("glass_bottle", Item::new, new Item.Properties());
    public static final Item BOWL = register("bowl", Item::new, new Item.Properties());
    private Items() {
    }
    private static Item register(String name, Function<Item.Properties, Item> factory, Item.Properties properties) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(properties.setId(key)));
    }
}
