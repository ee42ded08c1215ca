// Stand-in for Minecraft's SpawnEggItem: an egg of an entity type.
package net.minecraft.world.item;
public class SpawnEggItem extends Item {
    public SpawnEggItem(Item.Properties properties) { super(properties); }
}
