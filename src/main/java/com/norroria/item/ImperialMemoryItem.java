/*
 * Plain item whose only added behaviour is a three-line translated tooltip.
 */
package com.norroria.item;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

public final class ImperialMemoryItem extends Item {
    public ImperialMemoryItem(Properties properties) { super(properties); }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> text, TooltipFlag flag) {
        // Lines are emitted in key order 1, 2, 3, which is the top-to-bottom order shown in the
        // tooltip.
        text.accept(Component.translatable("tooltip.norroria.imperial_memory.1"));
        text.accept(Component.translatable("tooltip.norroria.imperial_memory.2"));
        text.accept(Component.translatable("tooltip.norroria.imperial_memory.3"));
    }
}
