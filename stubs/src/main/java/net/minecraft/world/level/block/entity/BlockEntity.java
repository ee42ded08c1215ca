// Stand-in for Minecraft's BlockEntity: block data (no host block has one).
package net.minecraft.world.level.block.entity;
public abstract class BlockEntity {
}
