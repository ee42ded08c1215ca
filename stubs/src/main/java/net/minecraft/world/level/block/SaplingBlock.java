// Stand-in for Minecraft's SaplingBlock: a sapling (trees are data; the host grows none).
package net.minecraft.world.level.block;
import net.minecraft.world.level.block.grower.TreeGrower;
public class SaplingBlock extends Block {
    public SaplingBlock(TreeGrower treeGrower, Properties properties) { super(properties); }
}
