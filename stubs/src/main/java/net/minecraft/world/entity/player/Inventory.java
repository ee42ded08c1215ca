// Stand-in for Minecraft's Inventory: the player's 36 slots and the selected hotbar slot.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final ItemStack[] items = new ItemStack[36];
    public int selected;

    public Inventory() {
        Arrays.fill(this.items, ItemStack.EMPTY);
    }

    /**
     * Counts only the 36 main slots, while Minecraft's inventory size also takes in armor and
     * offhand.
     */
    public int getContainerSize() { return this.items.length; }
    public ItemStack getItem(int slot) { return this.items[slot]; }
    public void setItem(int slot, ItemStack stack) { this.items[slot] = stack; }
    public ItemStack getSelectedItem() { return this.items[this.selected]; }

    public boolean add(ItemStack stack) {
        for (ItemStack slot : this.items) {
            if (stack.isEmpty()) return true;
            if (!slot.isEmpty() && ItemStack.isSameItemSameComponents(slot, stack) && slot.getCount() < slot.getMaxStackSize()) {
                int moved = Math.min(stack.getCount(), slot.getMaxStackSize() - slot.getCount());
                slot.grow(moved);
                stack.shrink(moved);
            }
        }
        for (int i = 0; i < this.items.length && !stack.isEmpty(); i++) {
            if (this.items[i].isEmpty()) {
                this.items[i] = stack.copy();
                stack.setCount(0);
            }
        }
        return stack.isEmpty();
    }
}
