package com.norroria.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Ammunition item. Consumption is implemented in {@link VoidMakerItem}.
 */
public final class VoidOrbItem extends Item {
    public VoidOrbItem(Properties properties) {
        super(properties);
    }

    /**
     * The enchantment glint always shows, enchanted or not.
     */
    @Override
    public boolean isFoil(ItemStack stack) {
        return true;
    }
}
