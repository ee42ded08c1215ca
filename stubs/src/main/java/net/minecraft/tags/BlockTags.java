// Stand-in for Minecraft's BlockTags: the vanilla block tags norroria checks, with vanilla members.
package net.minecraft.tags;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
public final class BlockTags {
    public static final TagKey<Block> LOGS = tag("logs", "oak_log", "dark_oak_log", "dark_oak_wood", "stripped_dark_oak_log", "stripped_dark_oak_wood");
    public static final TagKey<Block> PLANKS = tag("planks", "oak_planks", "dark_oak_planks");
    public static final TagKey<Block> WOODEN_SLABS = tag("wooden_slabs", "oak_slab", "dark_oak_slab");
    public static final TagKey<Block> WOODEN_STAIRS = tag("wooden_stairs", "oak_stairs", "dark_oak_stairs");
    public static final TagKey<Block> WOODEN_FENCES = tag("wooden_fences", "oak_fence", "dark_oak_fence");
    public static final TagKey<Block> LEAVES = tag("leaves", "oak_leaves", "dark_oak_leaves");
    public static final TagKey<Block> DIRT = tag("dirt", "dirt", "grass_block", "podzol", "coarse_dirt", "rooted_dirt", "mud");
    public static final TagKey<Block> BASE_STONE_OVERWORLD = tag("base_stone_overworld", "stone", "granite", "diorite", "andesite", "tuff", "deepslate");
    public static final TagKey<Block> STONE_ORE_REPLACEABLES = tag("stone_ore_replaceables", "stone", "granite", "diorite", "andesite");
    public static final TagKey<Block> DEEPSLATE_ORE_REPLACEABLES = tag("deepslate_ore_replaceables", "deepslate", "tuff");
    public static final TagKey<Block> PORTALS = tag("portals", "nether_portal", "end_portal", "end_gateway");
    public static final TagKey<Block> INCORRECT_FOR_NETHERITE_TOOL = tag("incorrect_for_netherite_tool");
    private static TagKey<Block> tag(String name, String... ids) { return TagKey.vanilla(Registries.BLOCK, name, ids); }
}
