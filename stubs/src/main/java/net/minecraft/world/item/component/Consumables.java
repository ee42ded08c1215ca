// Stand-in for Minecraft's Consumables: default food and drink.
package net.minecraft.world.item.component;
import net.minecraft.world.item.ItemUseAnimation;
public final class Consumables {
    private Consumables() {
    }
    /**
     * Minecraft's version also sets the eating sound.
     */
    public static Consumable.Builder defaultFood() { return Consumable.builder().consumeSeconds(1.6F).animation(ItemUseAnimation.EAT); }
    public static Consumable.Builder defaultDrink() { return Consumable.builder().consumeSeconds(1.6F).animation(ItemUseAnimation.DRINK); }
}
