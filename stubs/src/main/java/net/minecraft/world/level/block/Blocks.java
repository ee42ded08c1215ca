// Stand-in for Minecraft's Blocks: vanilla blocks, registered as minecraft:.
package net.minecraft.world.level.block;
import java.util.function.Function;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
public final class Blocks {
    /**
     * Air blocks here are plain Block instances carrying the air flag, unlike Minecraft's
     * AirBlock.
     */
    public static final Block AIR = register("air", Properties.of().air().noCollision());
    public static final Block CAVE_AIR = register("cave_air", Properties.of().air().noCollision());
    public static final Block STONE = register("stone", rock(MapColor.STONE, 1.5F));
    public static final Block DEEPSLATE = register("deepslate", rock(MapColor.DEEPSLATE, 3.0F));
    public static final Block TUFF = register("tuff", rock(MapColor.STONE, 1.5F));
    public static final Block CALCITE = register("calcite", rock(MapColor.QUARTZ, 0.75F));
    public static final Block DIAMOND_ORE = register("diamond_ore", rock(MapColor.STONE, 3.0F));
    public static final Block DEEPSLATE_DIAMOND_ORE = register("deepslate_diamond_ore", rock(MapColor.DEEPSLATE, 4.5F));
    public static final Block OBSIDIAN = register("obsidian", rock(MapColor.COLOR_BLACK, 50.0F));
    public static final Block CRYING_OBSIDIAN = register("crying_obsidian", rock(MapColor.COLOR_BLACK, 50.0F).lightLevel(state -> 10));
    public static final Block DARK_OAK_LOG = register("dark_oak_log", RotatedPillarBlock::new, wood(2.0F));
    public static final Block DARK_OAK_WOOD = register("dark_oak_wood", RotatedPillarBlock::new, wood(2.0F));
    public static final Block STRIPPED_DARK_OAK_LOG = register("stripped_dark_oak_log", RotatedPillarBlock::new, wood(2.0F));
    public static final Block STRIPPED_DARK_OAK_WOOD = register("stripped_dark_oak_wood", RotatedPillarBlock::new, wood(2.0F));
    public static final Block DARK_OAK_PLANKS = register("dark_oak_planks", wood(2.0F));
    /**
     * Leaves, sapling, flowers, mushroom, amethyst bud, vines and soul fire are plain Block
     * instances here, unlike Minecraft's dedicated classes, so they have none of their state
     * properties or behaviour.
     */
    public static final Block DARK_OAK_LEAVES = register("dark_oak_leaves", Properties.of().mapColor(MapColor.PLANT).strength(0.2F).randomTicks().sound(SoundType.GRASS).noOcclusion());
    public static final Block DARK_OAK_SAPLING = register("dark_oak_sapling", plant().randomTicks());
    public static final Block DARK_OAK_FENCE = register("dark_oak_fence", FenceBlock::new, wood(2.0F).noOcclusion());
    /**
     * Fence gates, doors, trapdoors, buttons, pressure plates and all four sign kinds are plain
     * Block instances, unlike Minecraft's dedicated classes, so they carry no facing, open,
     * powered or similar properties.
     */
    public static final Block DARK_OAK_FENCE_GATE = register("dark_oak_fence_gate", wood(2.0F).noOcclusion());
    public static final Block DARK_OAK_DOOR = register("dark_oak_door", wood(3.0F).noOcclusion());
    public static final Block DARK_OAK_TRAPDOOR = register("dark_oak_trapdoor", wood(3.0F).noOcclusion());
    public static final Block DARK_OAK_BUTTON = register("dark_oak_button", wood(0.5F).noCollision());
    public static final Block DARK_OAK_PRESSURE_PLATE = register("dark_oak_pressure_plate", wood(0.5F).noCollision());
    public static final Block DARK_OAK_SIGN = register("dark_oak_sign", wood(1.0F).noCollision());
    public static final Block DARK_OAK_WALL_SIGN = register("dark_oak_wall_sign", wood(1.0F).noCollision());
    public static final Block DARK_OAK_HANGING_SIGN = register("dark_oak_hanging_sign", wood(1.0F).noCollision());
    public static final Block DARK_OAK_WALL_HANGING_SIGN = register("dark_oak_wall_hanging_sign", wood(1.0F).noCollision());
    public static final Block ALLIUM = register("allium", plant());
    public static final Block BROWN_MUSHROOM = register("brown_mushroom", plant().lightLevel(state -> 1));
    public static final Block SMALL_AMETHYST_BUD = register("small_amethyst_bud", rock(MapColor.COLOR_PURPLE, 1.5F).noOcclusion().sound(SoundType.SMALL_AMETHYST_BUD).lightLevel(state -> 1));
    public static final Block WEEPING_VINES = register("weeping_vines", plant().randomTicks().sound(SoundType.WEEPING_VINES));
    public static final Block SOUL_FIRE = register("soul_fire", plant().lightLevel(state -> 10));
    public static final Block WATER = register("water", properties -> new LiquidBlock(Fluids.WATER, properties), Properties.of().mapColor(MapColor.WATER).noCollision().strength(100.0F));
    public static final Block BEDROCK = register("bedrock", unbreakable());
    /**
     * Barrier, command, structure, jigsaw and portal blocks are plain Block instances here, unlike
     * Minecraft's dedicated classes with their own behaviour.
     */
    public static final Block BARRIER = register("barrier", unbreakable().noOcclusion());
    public static final Block COMMAND_BLOCK = register("command_block", unbreakable());
    public static final Block CHAIN_COMMAND_BLOCK = register("chain_command_block", unbreakable());
    public static final Block REPEATING_COMMAND_BLOCK = register("repeating_command_block", unbreakable());
    public static final Block STRUCTURE_BLOCK = register("structure_block", unbreakable());
    public static final Block JIGSAW = register("jigsaw", unbreakable());
    public static final Block END_PORTAL = register("end_portal", unbreakable().noCollision());
    public static final Block END_GATEWAY = register("end_gateway", unbreakable().noCollision());
    public static final Block NETHER_PORTAL = register("nether_portal", unbreakable().noCollision());
    private Blocks() {
    }
    private static Properties rock(MapColor color, float strength) { return Properties.of().mapColor(color).strength(strength).requiresCorrectToolForDrops(); }
    private static Properties wood(float strength) { return Properties.of().mapColor(MapColor.WOOD).strength(strength).sound(SoundType.WOOD); }
    private static Properties plant() { return Properties.of().mapColor(MapColor.PLANT).noCollision().instabreak().sound(SoundType.GRASS); }
    private static Properties unbreakable() { return Properties.of().strength(-1.0F); }
    private static Block register(String name, Properties properties) { return register(name, Block::new, properties); }
    private static Block register(String name, Function<Properties, Block> factory, Properties properties) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(properties.setId(key)));
    }
}
