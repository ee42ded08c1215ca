/*
 * Creates and registers the blocks declared here in static fields, most paired with a BlockItem of
 * the same name, plus the key and grower the sapling uses. Java runs these field initializers top
 * to bottom when the class first loads, so registration happens as a side effect of touching the
 * class. Later fields may read earlier ones, as the stairs read the planks, so declaration order
 * matters. initialize then wires the registered blocks into game systems: sign block entities, axe
 * stripping, fire spread, furnace fuel and the building blocks creative tab.
 */
package com.norroria.registry;

import com.norroria.NorroRiaMod;
import com.norroria.block.RiftVineBlock;
import com.norroria.block.VoidAltarBlock;
import com.norroria.block.VoidCrystalBlock;
import com.norroria.block.VoidFruitBlock;
import com.norroria.block.VoidLeavesBlock;
import com.norroria.block.VoidLiquidBlock;
import com.norroria.block.VoidPlantBlock;
import com.norroria.block.VoidWoodBlocks;

import java.util.Optional;
import java.util.function.Function;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.registry.FlammableBlockRegistry;
import net.fabricmc.fabric.api.registry.FuelValueEvents;
import net.fabricmc.fabric.api.registry.StrippableBlockRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CeilingHangingSignBlock;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.WallHangingSignBlock;
import net.minecraft.world.level.block.WallSignBlock;
import net.minecraft.world.level.block.entity.BlockEntityTypes;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootTable;

public final class ModBlocks {
    /**
     * Only the key is created here; the configured feature it names is resolved through the
     * registries and is not defined in this class.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> VOID_TREE_FEATURE = ResourceKey.create(
        Registries.CONFIGURED_FEATURE,
        NorroRiaMod.id("void_tree")
    );

    /**
     * The grower offers only the ordinary tree: the first empty Optional leaves out a mega tree
     * and the last leaves out a flower variant, so growth goes through VOID_TREE_FEATURE. It is
     * declared above VOID_SAPLING because the sapling factory reads it during static
     * initialization.
     */
    public static final TreeGrower VOID_TREE_GROWER = new TreeGrower(
        "norroria:void_tree",
        Optional.empty(),
        Optional.of(VOID_TREE_FEATURE),
        Optional.empty()
    );

    /**
     * strength takes destroy time then blast resistance, so the altar needs 12 to mine but resists
     * explosions at 1200. lightLevel returns 5 for every state, and noOcclusion stops it from
     * hiding neighbouring faces.
     */
    public static final Block VOID_ALTAR = register("void_altar", VoidAltarBlock::new,
        BlockBehaviour.Properties.of()
            .mapColor(MapColor.COLOR_BLACK)
            .strength(12.0F, 1200.0F)
            .sound(SoundType.DEEPSLATE)
            .lightLevel(state -> 5)
            .noOcclusion()
    );

    /**
     * DropExperienceBlock rolls its experience from UniformInt.of(3, 7), which includes both ends,
     * so one block yields between 3 and 7 points. requiresCorrectToolForDrops makes it drop
     * nothing when broken with the wrong tool.
     */
    public static final Block VOID_ORE = register("void_ore",
        properties -> new DropExperienceBlock(UniformInt.of(3, 7), properties),
        BlockBehaviour.Properties.of()
            .mapColor(MapColor.COLOR_PURPLE)
            .strength(4.5F, 6.0F)
            .sound(SoundType.DEEPSLATE)
            .requiresCorrectToolForDrops()
            .lightLevel(state -> 2)
    );

    /**
     * ofFullCopy takes every property of diamond ore, and the chained calls then replace only the
     * map color and light. Experience is rolled from 5 to 9 inclusive.
     */
    public static final Block VOID_CRYSTAL_ORE = register("void_crystal_ore",
        properties -> new DropExperienceBlock(UniformInt.of(5, 9), properties),
        BlockBehaviour.Properties.ofFullCopy(Blocks.DIAMOND_ORE)
            .mapColor(MapColor.STONE)
            .lightLevel(state -> 3)
    );

    /**
     * Same experience range as VOID_CRYSTAL_ORE, but it copies deepslate diamond ore, so its
     * hardness and sound follow that block.
     */
    public static final Block DEEPSLATE_VOID_CRYSTAL_ORE = register("deepslate_void_crystal_ore",
        properties -> new DropExperienceBlock(UniformInt.of(5, 9), properties),
        BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE_DIAMOND_ORE)
            .mapColor(MapColor.DEEPSLATE)
            .lightLevel(state -> 3)
    );

    /**
     * Unlike the shale, slate and marble below, this lacks requiresCorrectToolForDrops, so it
     * drops whatever tool breaks it.
     */
    public static final Block VOID_STONE = register("void_stone", Block::new,
        BlockBehaviour.Properties.of()
            .mapColor(MapColor.COLOR_BLACK)
            .strength(6.0F, 18.0F)
            .sound(SoundType.DEEPSLATE)
    );

    /**
     * The copied tuff values are overwritten by the explicit strength and sound calls; map color,
     * tool requirement and the rest come from the chain, not the copy.
     */
    public static final Block VOID_SHALE = register("void_shale", Block::new,
        BlockBehaviour.Properties.ofFullCopy(Blocks.TUFF)
            .mapColor(MapColor.COLOR_BLACK)
            .strength(3.6F, 8.0F)
            .sound(SoundType.TUFF)
            .requiresCorrectToolForDrops()
    );

    public static final Block VOID_SLATE = register("void_slate", Block::new,
        BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE)
            .mapColor(MapColor.COLOR_PURPLE)
            .strength(4.8F, 10.0F)
            .sound(SoundType.DEEPSLATE)
            .requiresCorrectToolForDrops()
    );

    public static final Block VOID_MARBLE = register("void_marble", Block::new,
        BlockBehaviour.Properties.ofFullCopy(Blocks.CALCITE)
            .mapColor(MapColor.QUARTZ)
            .strength(3.2F, 7.0F)
            .sound(SoundType.CALCITE)
            .requiresCorrectToolForDrops()
    );

    public static final Block VOID_CRYSTAL_BLOCK = register("void_crystal_block", VoidCrystalBlock::new,
        BlockBehaviour.Properties.of()
            .mapColor(MapColor.COLOR_PURPLE)
            .strength(8.0F, 24.0F)
            .sound(SoundType.AMETHYST)
            .lightLevel(state -> 9)
    );

    public static final Block EMPEROR_BLOCK = register("emperor_block", Block::new,
        BlockBehaviour.Properties.of()
            .mapColor(MapColor.COLOR_PURPLE)
            .strength(12.0F, 50.0F)
            .sound(SoundType.NETHERITE_BLOCK)
            .lightLevel(state -> 4)
    );

    public static final Block RITUAL_STONE = register("ritual_stone", Block::new,
        BlockBehaviour.Properties.of()
            .mapColor(MapColor.COLOR_BLACK)
            .strength(5.0F, 16.0F)
            .sound(SoundType.GILDED_BLACKSTONE)
            .lightLevel(state -> 3)
    );

    /**
     * RotatedPillarBlock carries an axis property, so the log can be placed along any axis.
     */
    public static final Block VOID_LOG = register("void_log", RotatedPillarBlock::new,
        BlockBehaviour.Properties.ofFullCopy(Blocks.DARK_OAK_LOG).mapColor(MapColor.COLOR_BLACK)
    );

    public static final Block VOID_WOOD = register("void_wood", RotatedPillarBlock::new,
        BlockBehaviour.Properties.ofFullCopy(Blocks.DARK_OAK_WOOD).mapColor(MapColor.COLOR_BLACK)
    );

    public static final Block STRIPPED_VOID_LOG = register("stripped_void_log", RotatedPillarBlock::new,
        BlockBehaviour.Properties.ofFullCopy(Blocks.STRIPPED_DARK_OAK_LOG).mapColor(MapColor.COLOR_PURPLE)
    );

    public static final Block STRIPPED_VOID_WOOD = register("stripped_void_wood", RotatedPillarBlock::new,
        BlockBehaviour.Properties.ofFullCopy(Blocks.STRIPPED_DARK_OAK_WOOD).mapColor(MapColor.COLOR_PURPLE)
    );

    public static final Block VOID_PLANKS = register("void_planks", Block::new,
        BlockBehaviour.Properties.ofFullCopy(Blocks.DARK_OAK_PLANKS).mapColor(MapColor.COLOR_BLACK)
    );

    /**
     * Copying dark oak leaves and adding randomTicks guarantees the block receives random ticks
     * whatever the copied properties held.
     */
    public static final Block VOID_LEAVES = register("void_leaves", VoidLeavesBlock::new,
        BlockBehaviour.Properties.ofFullCopy(Blocks.DARK_OAK_LEAVES)
            .mapColor(MapColor.COLOR_PURPLE)
            .randomTicks()
            .lightLevel(state -> 1)
    );

    /**
     * The factory closes over VOID_TREE_GROWER, which must already be initialized above.
     */
    public static final Block VOID_SAPLING = register("void_sapling",
        properties -> new VoidWoodBlocks.Sapling(VOID_TREE_GROWER, properties),
        BlockBehaviour.Properties.ofFullCopy(Blocks.DARK_OAK_SAPLING).mapColor(MapColor.COLOR_PURPLE)
    );

    /**
     * VOID_PLANKS.defaultBlockState() is evaluated while this field initializes, so VOID_PLANKS
     * must stay declared above; moved below, it would still be null and the call would throw.
     */
    public static final Block VOID_STAIRS = register("void_stairs",
        properties -> new VoidWoodBlocks.Stairs(VOID_PLANKS.defaultBlockState(), properties),
        BlockBehaviour.Properties.ofFullCopy(VOID_PLANKS)
    );

    /**
     * ofFullCopy(VOID_PLANKS) reads the already registered planks, so the slab inherits their
     * strength, sound and map color.
     */
    public static final Block VOID_SLAB = register("void_slab", SlabBlock::new,
        BlockBehaviour.Properties.ofFullCopy(VOID_PLANKS)
    );

    public static final Block VOID_FENCE = register("void_fence", FenceBlock::new,
        BlockBehaviour.Properties.ofFullCopy(Blocks.DARK_OAK_FENCE)
    );

    /**
     * Passing the warped wood type makes the gate use that type's open and close sounds.
     */
    public static final Block VOID_FENCE_GATE = register("void_fence_gate",
        properties -> new FenceGateBlock(WoodType.WARPED, properties),
        BlockBehaviour.Properties.ofFullCopy(Blocks.DARK_OAK_FENCE_GATE)
    );

    /**
     * The warped BlockSetType sets the door's sounds and its opening rules; noOcclusion lets faces
     * behind the door render.
     */
    public static final Block VOID_DOOR = register("void_door",
        properties -> new VoidWoodBlocks.Door(BlockSetType.WARPED, properties),
        BlockBehaviour.Properties.ofFullCopy(Blocks.DARK_OAK_DOOR).noOcclusion()
    );

    public static final Block VOID_TRAPDOOR = register("void_trapdoor",
        properties -> new VoidWoodBlocks.Trapdoor(BlockSetType.WARPED, properties),
        BlockBehaviour.Properties.ofFullCopy(Blocks.DARK_OAK_TRAPDOOR).noOcclusion()
    );

    public static final Block VOID_BUTTON = register("void_button",
        properties -> new VoidWoodBlocks.Button(BlockSetType.WARPED, 30, properties),
        BlockBehaviour.Properties.ofFullCopy(Blocks.DARK_OAK_BUTTON).noCollision()
    );

    public static final Block VOID_PRESSURE_PLATE = register("void_pressure_plate",
        properties -> new VoidWoodBlocks.PressurePlate(BlockSetType.WARPED, properties),
        BlockBehaviour.Properties.ofFullCopy(Blocks.DARK_OAK_PRESSURE_PLATE)
    );

    /**
     * Registered without a BlockItem, so this block never appears directly in a tab; the fuel and
     * creative tab code refer to the sign through ModItems.
     */
    public static final Block VOID_SIGN = registerBlockOnly("void_sign",
        properties -> new StandingSignBlock(WoodType.WARPED, properties),
        BlockBehaviour.Properties.ofFullCopy(Blocks.DARK_OAK_SIGN).noCollision()
    );

    /**
     * overrideLootTable points breaking at blocks/void_sign, the standing sign's table, instead of
     * a table derived from this block's own id.
     */
    public static final Block VOID_WALL_SIGN = registerBlockOnly("void_wall_sign",
        properties -> new WallSignBlock(WoodType.WARPED, properties),
        BlockBehaviour.Properties.ofFullCopy(Blocks.DARK_OAK_WALL_SIGN)
            .noCollision()
            .overrideLootTable(Optional.of(lootTable("void_sign")))
    );

    public static final Block VOID_HANGING_SIGN = registerBlockOnly("void_hanging_sign",
        properties -> new CeilingHangingSignBlock(WoodType.WARPED, properties),
        BlockBehaviour.Properties.ofFullCopy(Blocks.DARK_OAK_HANGING_SIGN).noCollision()
    );

    /**
     * Same as the wall sign: breaking uses the ceiling hanging sign's loot table.
     */
    public static final Block VOID_WALL_HANGING_SIGN = registerBlockOnly("void_wall_hanging_sign",
        properties -> new WallHangingSignBlock(WoodType.WARPED, properties),
        BlockBehaviour.Properties.ofFullCopy(Blocks.DARK_OAK_WALL_HANGING_SIGN)
            .noCollision()
            .overrideLootTable(Optional.of(lootTable("void_hanging_sign")))
    );

    /**
     * Block-only like the signs; it has no item from this class and is not added to any creative
     * tab here.
     */
    public static final Block VOID_FRUIT_CROP = registerBlockOnly("void_fruit_crop", VoidFruitBlock::new,
        BlockBehaviour.Properties.of()
            .mapColor(MapColor.COLOR_PURPLE)
            .noCollision()
            .noOcclusion()
            .randomTicks()
            .instabreak()
            .sound(SoundType.CHERRY_LEAVES)
            .lightLevel(state -> 2)
    );

    /**
     * The three VoidPlantBlock fields share one class; the Kind argument chooses which behaviour
     * each instance gets.
     */
    public static final Block VOID_BLOOM = register("void_bloom",
        properties -> new VoidPlantBlock(VoidPlantBlock.Kind.BLOOM, properties),
        BlockBehaviour.Properties.ofFullCopy(Blocks.ALLIUM)
            .mapColor(MapColor.COLOR_PURPLE)
            .noCollision()
            .noOcclusion()
            .instabreak()
            .sound(SoundType.GRASS)
            .lightLevel(state -> 5)
    );

    public static final Block RIFT_VINE = register("rift_vine", RiftVineBlock::new,
        BlockBehaviour.Properties.ofFullCopy(Blocks.WEEPING_VINES)
            .mapColor(MapColor.COLOR_PURPLE)
            .noCollision()
            .noOcclusion()
            .randomTicks()
            .instabreak()
            .sound(SoundType.WEEPING_VINES)
            .lightLevel(state -> 4)
    );

    public static final Block VOID_MUSHROOM = register("void_mushroom",
        properties -> new VoidPlantBlock(VoidPlantBlock.Kind.MUSHROOM, properties),
        BlockBehaviour.Properties.ofFullCopy(Blocks.BROWN_MUSHROOM)
            .mapColor(MapColor.COLOR_PURPLE)
            .noCollision()
            .noOcclusion()
            .instabreak()
            .sound(SoundType.GRASS)
            .lightLevel(state -> 3)
    );

    public static final Block CRYSTAL_SPROUT = register("crystal_sprout",
        properties -> new VoidPlantBlock(VoidPlantBlock.Kind.SPROUT, properties),
        BlockBehaviour.Properties.ofFullCopy(Blocks.SMALL_AMETHYST_BUD)
            .mapColor(MapColor.COLOR_PURPLE)
            .noCollision()
            .noOcclusion()
            .instabreak()
            .sound(SoundType.SMALL_AMETHYST_BUD)
            .lightLevel(state -> 6)
    );

    /**
     * ModFluids.VOID_WATER is read at the moment this initializer runs and handed to the liquid
     * block. No item is registered here, so it is absent from the tabs filled below.
     */
    public static final Block VOID_WATER = registerBlockOnly("void_water",
        properties -> new VoidLiquidBlock(ModFluids.VOID_WATER, properties),
        BlockBehaviour.Properties.ofFullCopy(Blocks.WATER).lightLevel(state -> 2)
    );

    private ModBlocks() {
    }

    /**
     * Registers the block first, then a BlockItem under an item key with the same name.
     * useBlockDescriptionPrefix gives the item the block's translation key, so both show one name.
     * The block, not the item, is returned and stored in the field.
     */
    private static Block register(String name, Function<BlockBehaviour.Properties, Block> factory, BlockBehaviour.Properties properties) {
        Block block = registerBlockOnly(name, factory, properties);
        ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, NorroRiaMod.id(name));
        Registry.register(
            BuiltInRegistries.ITEM,
            itemKey,
            new BlockItem(block, new Item.Properties().useBlockDescriptionPrefix().setId(itemKey))
        );
        return block;
    }

    /**
     * setId is applied to the properties before the factory runs, so the block is constructed
     * already knowing its registry key; Registry.register returns the same instance it stored.
     */
    private static Block registerBlockOnly(String name, Function<BlockBehaviour.Properties, Block> factory, BlockBehaviour.Properties properties) {
        ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, NorroRiaMod.id(name));
        return Registry.register(BuiltInRegistries.BLOCK, blockKey, factory.apply(properties.setId(blockKey)));
    }

    /**
     * Prefixes the name with blocks/, so lootTable("void_sign") gives a key whose path is
     * blocks/void_sign.
     */
    private static ResourceKey<LootTable> lootTable(String name) {
        return ResourceKey.create(Registries.LOOT_TABLE, NorroRiaMod.id("blocks/" + name));
    }

    /**
     * Calling this first loads the class, so every static field above is registered before the
     * body runs.
     */
    public static void initialize() {
        // The vanilla sign and hanging sign block entity types accept only blocks in their valid
        // set; without these calls the four sign blocks would not be accepted by their block
        // entities.
        BlockEntityTypes.SIGN.addValidBlock(VOID_SIGN);
        BlockEntityTypes.SIGN.addValidBlock(VOID_WALL_SIGN);
        BlockEntityTypes.HANGING_SIGN.addValidBlock(VOID_HANGING_SIGN);
        BlockEntityTypes.HANGING_SIGN.addValidBlock(VOID_WALL_HANGING_SIGN);

        // registerCopyState carries the block state across when an axe strips it, so a log lying
        // on its side stays on its side.
        StrippableBlockRegistry.registerCopyState(VOID_LOG, STRIPPED_VOID_LOG);
        StrippableBlockRegistry.registerCopyState(VOID_WOOD, STRIPPED_VOID_WOOD);

        // add takes burn chance then spread chance. Logs and wood burn slowly at 5 and 5, planks
        // catch more readily at 20, and leaves burn fastest at 30 and 60.
        FlammableBlockRegistry flammables = FlammableBlockRegistry.getDefaultInstance();
        flammables.add(VOID_LOG, 5, 5);
        flammables.add(VOID_WOOD, 5, 5);
        flammables.add(STRIPPED_VOID_LOG, 5, 5);
        flammables.add(STRIPPED_VOID_WOOD, 5, 5);
        flammables.add(VOID_PLANKS, 5, 20);
        flammables.add(VOID_LEAVES, 30, 60);

        // The callback runs whenever fuel values are built, and values are burn times in ticks:
        // 300 is 15 seconds at 20 ticks per second, and the slab's 150 is half a plank. Signs are
        // listed through ModItems because the sign blocks have no items registered here.
        FuelValueEvents.BUILD.register((builder, context) -> {
            builder.add(VOID_LOG, 300)
                .add(VOID_WOOD, 300)
                .add(STRIPPED_VOID_LOG, 300)
                .add(STRIPPED_VOID_WOOD, 300);
            builder.add(VOID_PLANKS, 300)
                .add(VOID_STAIRS, 300)
                .add(VOID_SLAB, 150)
                .add(VOID_FENCE, 300)
                .add(VOID_FENCE_GATE, 300);
            builder.add(VOID_DOOR, 200)
                .add(VOID_TRAPDOOR, 300)
                .add(VOID_BUTTON, 100)
                .add(VOID_PRESSURE_PLATE, 300);
            builder.add(ModItems.VOID_SIGN, 200)
                .add(ModItems.VOID_HANGING_SIGN, 800)
                .add(VOID_SAPLING, 100);
        });

        // Appends to the vanilla building blocks tab in call order. Block-only entries such as the
        // signs, fruit crop and void water are not listed.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.BUILDING_BLOCKS).register(entries -> {
            entries.accept(VOID_ALTAR);
            entries.accept(VOID_ORE);
            entries.accept(VOID_CRYSTAL_ORE);
            entries.accept(DEEPSLATE_VOID_CRYSTAL_ORE);
            entries.accept(VOID_STONE);
            entries.accept(VOID_SHALE);
            entries.accept(VOID_SLATE);
            entries.accept(VOID_MARBLE);
            entries.accept(VOID_CRYSTAL_BLOCK);
            entries.accept(EMPEROR_BLOCK);
            entries.accept(RITUAL_STONE);
            entries.accept(VOID_LOG);
            entries.accept(VOID_WOOD);
            entries.accept(STRIPPED_VOID_LOG);
            entries.accept(STRIPPED_VOID_WOOD);
            entries.accept(VOID_PLANKS);
            entries.accept(VOID_LEAVES);
            entries.accept(VOID_SAPLING);
            entries.accept(VOID_STAIRS);
            entries.accept(VOID_SLAB);
            entries.accept(VOID_FENCE);
            entries.accept(VOID_FENCE_GATE);
            entries.accept(VOID_DOOR);
            entries.accept(VOID_TRAPDOOR);
            entries.accept(VOID_BUTTON);
            entries.accept(VOID_PRESSURE_PLATE);
            entries.accept(VOID_BLOOM);
            entries.accept(RIFT_VINE);
            entries.accept(VOID_MUSHROOM);
            entries.accept(CRYSTAL_SPROUT);
        });
    }
}
