// Stand-in for Minecraft's GameRenderer: keeps the last item activation (totem-style animation).
package net.minecraft.client.renderer;

import net.minecraft.world.item.ItemStack;

public class GameRenderer {
    public ItemStack itemActivationItem;
    public int itemActivationTicks;
    public void displayItemActivation(ItemStack stack) { this.itemActivationItem = stack; this.itemActivationTicks = 40; }
    public void tick() { if (this.itemActivationTicks > 0 && --this.itemActivationTicks == 0) this.itemActivationItem = null; }
}
