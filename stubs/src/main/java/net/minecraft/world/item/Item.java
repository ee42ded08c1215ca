// Stand-in for Minecraft's Item: an item type with its use hooks.
package net.minecraft.world.item;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    final Properties properties;
    public Item(Properties properties) { this.properties = properties; }
    @Override public Item asItem() { return this; }
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Starts use with no hunger check; Minecraft lets a player who isn't hungry eat only
        // always-edible food.
        if (this.properties.consumable == null) return InteractionResult.PASS;
        player.startUsingItem(hand);
        return InteractionResult.CONSUME;
    }
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        return this.properties.consumable != null ? this.properties.consumable.onConsume(level, entity, stack) : stack;
    }
    public void onUseTick(Level level, LivingEntity user, ItemStack stack, int remainingUseTicks) {
    }
    public boolean releaseUsing(ItemStack stack, Level level, LivingEntity user, int remainingUseTicks) { return false; }
    public int getUseDuration(ItemStack stack, LivingEntity user) { return this.properties.consumable != null ? this.properties.consumable.consumeTicks() : 0; }
    public ItemUseAnimation getUseAnimation(ItemStack stack) { return this.properties.consumable != null ? this.properties.consumable.animation() : ItemUseAnimation.NONE; }
    public boolean useOnRelease(ItemStack stack) { return false; }
    /**
     * Always false here; Minecraft's Item.isFoil is true for enchanted stacks.
     */
    public boolean isFoil(ItemStack stack) { return false; }
    public void hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
    }
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> text, TooltipFlag flag) {
    }
    @Override public String toString() { return this.properties.id.identifier().toString(); }
    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {};
    }
    // Rarity, fire resistance, description prefix and crafting remainder are not modelled.
    public static class Properties {
        ResourceKey<Item> id;
        int maxStackSize = 64;
        int maxDamage;
        Consumable consumable;
        Item useRemainder;
        int useCooldownTicks;
        float attackDamage;
        public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
        public Properties rarity(Rarity rarity) { return this; }
        public Properties fireResistant() { return this; }
        public Properties stacksTo(int size) { this.maxStackSize = size; return this; }
        public Properties durability(int maxDamage) { this.maxDamage = maxDamage; return this.stacksTo(1); }
        public Properties useBlockDescriptionPrefix() { return this; }
        public Properties craftRemainder(Item item) { return this; }
        public Properties usingConvertsTo(Item item) { this.useRemainder = item; return this; }
        /**
         * Keeps only the consumable and drops the food values, so eating gives no nutrition or
         * saturation, unlike Minecraft.
         */
        public Properties food(FoodProperties food, Consumable consumable) { this.consumable = consumable; return this; }
        public Properties useCooldown(float seconds) { this.useCooldownTicks = Math.round(seconds * 20.0F); return this; }
        /**
         * Sets only durability; Minecraft also adds the equippable slot, armor attribute modifiers
         * and repair ingredients.
         */
        public Properties humanoidArmor(ArmorMaterial material, ArmorType type) {
            return this.durability(type.getDurability(material.durability()));
        }
        public Properties spawnEgg(EntityType<?> type) { return this; }
    }
}
