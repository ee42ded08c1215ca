// Stand-in for Minecraft's LootTable: a loot table, named by its ResourceKey.
package net.minecraft.world.level.storage.loot;
public class LootTable {
}
