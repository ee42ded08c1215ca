// Stand-in for Minecraft's BlockTags: vanilla tags used, with their vanilla members here.
package net.minecraft.tags;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
public final class BlockTags {
    /**
     * Each tag holds only the ids listed here. Minecraft's tags hold more, such as logs of every
     * wood type and dirt variants like podzol and mud.
     */
    public static final TagKey<Block> LOGS = tag("logs", "dark_oak_log", "dark_oak_wood", "stripped_dark_oak_log", "stripped_dark_oak_wood");
    public static final TagKey<Block> PLANKS = tag("planks", "dark_oak_planks");
    public static final TagKey<Block> WOODEN_SLABS = tag("wooden_slabs", "dark_oak_slab");
    public static final TagKey<Block> WOODEN_STAIRS = tag("wooden_stairs", "dark_oak_stairs");
    public static final TagKey<Block> WOODEN_FENCES = tag("wooden_fences", "dark_oak_fence");
    public static final TagKey<Block> LEAVES = tag("leaves", "dark_oak_leaves");
    public static final TagKey<Block> DIRT = tag("dirt", "dirt", "grass_block");
    public static final TagKey<Block> BASE_STONE_OVERWORLD = tag("base_stone_overworld", "stone", "tuff", "deepslate");
    public static final TagKey<Block> STONE_ORE_REPLACEABLES = tag("stone_ore_replaceables", "stone");
    public static final TagKey<Block> DEEPSLATE_ORE_REPLACEABLES = tag("deepslate_ore_replaceables", "deepslate", "tuff");
    public static final TagKey<Block> PORTALS = tag("portals", "nether_portal", "end_portal", "end_gateway");
    public static final TagKey<Block> INCORRECT_FOR_NETHERITE_TOOL = tag("incorrect_for_netherite_tool");
    private static TagKey<Block> tag(String name, String... ids) { return TagKey.vanilla(Registries.BLOCK, name, ids); }
}
