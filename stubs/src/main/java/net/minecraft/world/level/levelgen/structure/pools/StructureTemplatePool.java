// Stand-in for Minecraft's StructureTemplatePool: a jigsaw pool (data).
package net.minecraft.world.level.levelgen.structure.pools;
public final class StructureTemplatePool {
}
