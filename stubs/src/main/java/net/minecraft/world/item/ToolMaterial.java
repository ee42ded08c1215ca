// Stand-in for Minecraft's ToolMaterial: tool tier values.
package net.minecraft.world.item;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
public record ToolMaterial(TagKey<Block> incorrectBlocksForDrops, int durability, float speed, float attackDamageBonus, int enchantmentValue, TagKey<Item> repairItems) {
    public Item.Properties applySwordProperties(Item.Properties properties, float attackDamage, float attackSpeed) {
        // Only damage and durability; Minecraft also sets repair and enchantability.
        properties.attackDamage = attackDamage + this.attackDamageBonus;
        return properties.durability(this.durability);
    }
}
