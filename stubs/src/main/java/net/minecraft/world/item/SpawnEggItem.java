// Stand-in for Minecraft's SpawnEggItem: an egg of an entity type.
package net.minecraft.world.item;
import net.minecraft.world.entity.EntityType;
public class SpawnEggItem extends Item {
    public SpawnEggItem(Item.Properties properties) { super(properties); }
    public EntityType<?> getType() { return this.properties.spawnEgg; }
}
