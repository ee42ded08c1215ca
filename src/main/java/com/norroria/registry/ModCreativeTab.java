/*
 * Registers one creative mode tab for the mod and lists what it shows. TAB is registered while the
 * class initializes, and initialize has an empty body, so calling it only forces that
 * initialization. The icon and contents are lambdas, so ModItems and ModBlocks fields are read
 * when the game builds the tab, not at registration.
 */
package com.norroria.registry;

import com.norroria.NorroRiaMod;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public final class ModCreativeTab {
    /**
     * The tab's registry id is built from main through NorroRiaMod.id.
     */
    private static final ResourceKey<CreativeModeTab> KEY = ResourceKey.create(Registries.CREATIVE_MODE_TAB, NorroRiaMod.id("main"));
    /**
     * Row.TOP with column 0 asks for the first slot of the top row; the title uses the translation
     * key itemGroup.norroria.
     */
    public static final CreativeModeTab TAB = Registry.register(
        BuiltInRegistries.CREATIVE_MODE_TAB,
        KEY,
        CreativeModeTab.builder(CreativeModeTab.Row.TOP, 0)
            .title(Component.translatable("itemGroup.norroria"))
            .icon(() -> new ItemStack(ModItems.EMPEROR_CORE))
            .displayItems((parameters, output) -> {
                // Entries appear in exactly this call order: altar and sigil items first, then
                // ores and materials, building blocks, plants, signs and bucket, gear, food and
                // spawn eggs.
                output.accept(ModBlocks.VOID_ALTAR);
                output.accept(ModBlocks.RITUAL_STONE);
                output.accept(ModItems.VOID_EMPEROR_SIGIL);
                output.accept(ModBlocks.VOID_ORE);
                output.accept(ModBlocks.VOID_CRYSTAL_ORE);
                output.accept(ModBlocks.DEEPSLATE_VOID_CRYSTAL_ORE);
                output.accept(ModItems.VOID_ORB);
                output.accept(ModItems.VOID_ESSENCE);
                output.accept(ModItems.SIGIL_FRAGMENT);
                output.accept(ModItems.VOID_CRYSTAL);
                output.accept(ModItems.EMPEROR_CORE);
                output.accept(ModBlocks.VOID_STONE);
                output.accept(ModBlocks.VOID_SHALE);
                output.accept(ModBlocks.VOID_SLATE);
                output.accept(ModBlocks.VOID_MARBLE);
                output.accept(ModBlocks.VOID_CRYSTAL_BLOCK);
                output.accept(ModBlocks.EMPEROR_BLOCK);
                output.accept(ModBlocks.VOID_LOG);
                output.accept(ModBlocks.VOID_WOOD);
                output.accept(ModBlocks.STRIPPED_VOID_LOG);
                output.accept(ModBlocks.STRIPPED_VOID_WOOD);
                output.accept(ModBlocks.VOID_PLANKS);
                output.accept(ModBlocks.VOID_LEAVES);
                output.accept(ModBlocks.VOID_SAPLING);
                output.accept(ModBlocks.VOID_STAIRS);
                output.accept(ModBlocks.VOID_SLAB);
                output.accept(ModBlocks.VOID_FENCE);
                output.accept(ModBlocks.VOID_FENCE_GATE);
                output.accept(ModBlocks.VOID_DOOR);
                output.accept(ModBlocks.VOID_TRAPDOOR);
                output.accept(ModBlocks.VOID_BUTTON);
                output.accept(ModBlocks.VOID_PRESSURE_PLATE);
                output.accept(ModBlocks.VOID_BLOOM);
                output.accept(ModBlocks.RIFT_VINE);
                output.accept(ModBlocks.VOID_MUSHROOM);
                output.accept(ModBlocks.CRYSTAL_SPROUT);
                // The signs come from ModItems because their blocks were registered without items.
                output.accept(ModItems.VOID_SIGN);
                output.accept(ModItems.VOID_HANGING_SIGN);
                output.accept(ModItems.VOID_WATER_BUCKET);
                output.accept(ModItems.EMPEROR_HELMET);
                output.accept(ModItems.EMPEROR_CHESTPLATE);
                output.accept(ModItems.EMPEROR_LEGGINGS);
                output.accept(ModItems.EMPEROR_BOOTS);
                output.accept(ModItems.EMPEROR_BLADE);
                output.accept(ModItems.VOID_STAFF);
                output.accept(ModItems.VOID_MAKER);
                output.accept(ModItems.VOID_FRUIT);
                output.accept(ModItems.EMPEROR_FEAST);
                output.accept(ModItems.VOID_TONIC);
                output.accept(ModItems.VOID_CAVERN_STEW);
                output.accept(ModItems.VOID_EMPEROR_CROWN);
                output.accept(ModItems.ECLIPSE_TROPHY);
                output.accept(ModItems.VOID_STALKER_SPAWN_EGG);
                output.accept(ModItems.VOID_WISP_SPAWN_EGG);
                output.accept(ModItems.VOID_BRUTE_SPAWN_EGG);
                output.accept(ModItems.RIFT_WARDEN_SPAWN_EGG);
            })
            .build()
    );

    private ModCreativeTab() {
    }

    /**
     * Empty on purpose: the call exists to load the class so the static TAB registration runs.
     */
    public static void initialize() {
    }
}
