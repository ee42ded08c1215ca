// Stand-in for Minecraft's ItemCooldowns: per-item cooldowns in ticks.
package net.minecraft.world.item;
import java.util.HashMap;
import java.util.Map;
public class ItemCooldowns {
    private final Map<Item, Integer> cooldowns = new HashMap<>();
    private int tickCount;
    public boolean isOnCooldown(ItemStack stack) { return this.cooldowns.containsKey(stack.getItem()); }
    /**
     * Keys by item, not by Minecraft's cooldown group.
     */
    public void addCooldown(ItemStack stack, int ticks) { this.cooldowns.put(stack.getItem(), this.tickCount + ticks); }
    public void tick() {
        this.tickCount++;
        this.cooldowns.values().removeIf(end -> end <= this.tickCount);
    }
}
