// Stand-in for Minecraft's LeavesBlock: leaves (no decay or falling-leaf particles here).
package net.minecraft.world.level.block;
public abstract class LeavesBlock extends Block {
    protected LeavesBlock(float leafParticleChance, Properties properties) { super(properties); }
}
