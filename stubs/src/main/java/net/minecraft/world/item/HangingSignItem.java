// Stand-in for Minecraft's HangingSignItem: the item of hanging signs.
package net.minecraft.world.item;
import net.minecraft.world.level.block.Block;
public class HangingSignItem extends BlockItem {
    public HangingSignItem(Block ceiling, Block wall, Item.Properties properties) {
        super(ceiling, properties);
        BY_BLOCK.put(wall, this);
    }
}
