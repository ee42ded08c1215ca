// Stand-in for Minecraft's FuelValues: burn ticks per item.
package net.minecraft.world.level.block.entity;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
public final class FuelValues {
    private final Map<Item, Integer> values;
    private FuelValues(Map<Item, Integer> values) { this.values = values; }
    public int burnDuration(ItemStack stack) { return this.values.getOrDefault(stack.getItem(), 0); }
    public static class Builder {
        private final Map<Item, Integer> values = new LinkedHashMap<>();
        public Builder add(ItemLike item, int ticks) { this.values.put(item.asItem(), ticks); return this; }
        public FuelValues build() { return new FuelValues(Map.copyOf(this.values)); }
    }
}
