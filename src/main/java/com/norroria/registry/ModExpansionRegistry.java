/*
 * Registers a second set of content, all in static field initializers that run top to bottom when
 * the class loads. It covers six items, three light-emitting plants that each get a matching block
 * item, six entity types, and spawn eggs for four of those types. initialize() then attaches
 * default attributes to every entity type in this class. It also adds up to four void grove spawn
 * entries, gated by the config. Finally it appends the new items, plants and eggs to the mod's
 * main creative tab.
 */
package com.norroria.registry;

import com.norroria.NorroRiaMod;
import com.norroria.block.ExpandedVoidPlantBlock;
import com.norroria.config.NorroRiaConfig;
import com.norroria.entity.GroveGuardianEntity;
import com.norroria.entity.LostSoulEntity;
import com.norroria.entity.RiftAnchorEntity;
import com.norroria.entity.RiftlingEntity;
import com.norroria.entity.VoidCloneEntity;
import com.norroria.entity.VoidMothEntity;
import com.norroria.item.ImperialMemoryItem;

import java.util.function.Function;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public final class ModExpansionRegistry {
    /**
     * This uses the same id as the biome key in ModEntities, so both classes add spawns to the
     * same biome.
     */
    private static final ResourceKey<Biome> VOID_GROVE = ResourceKey.create(Registries.BIOME, NorroRiaMod.id("void_grove"));
    /**
     * Only the key is needed here, because the listener in initialize() adds entries to whatever
     * tab is registered under this id.
     */
    private static final ResourceKey<CreativeModeTab> MAIN_TAB = ResourceKey.create(Registries.CREATIVE_MODE_TAB, NorroRiaMod.id("main"));

    /**
     * Each item passes a constructor reference and its properties; item() stamps the id onto the
     * properties before the constructor runs.
     */
    public static final Item RIFT_SHARD = item(
            "rift_shard",
            Item::new,
            new Item.Properties().rarity(Rarity.UNCOMMON)
    );
    public static final Item EMPEROR_FRAGMENT = item(
            "emperor_fragment",
            Item::new,
            new Item.Properties().rarity(Rarity.RARE).fireResistant()
    );
    public static final Item CORRUPTED_ESSENCE = item(
            "corrupted_essence",
            Item::new,
            new Item.Properties().rarity(Rarity.UNCOMMON)
    );
    public static final Item ANCIENT_SIGIL_FRAGMENT = item(
            "ancient_sigil_fragment",
            Item::new,
            new Item.Properties().rarity(Rarity.RARE)
    );
    public static final Item STORMGLASS_SHARD = item(
            "stormglass_shard",
            Item::new,
            new Item.Properties().rarity(Rarity.RARE).fireResistant()
    );
    /**
     * stacksTo(1) makes this the only item here that never stacks.
     */
    public static final Item IMPERIAL_MEMORY = item(
            "imperial_memory",
            ImperialMemoryItem::new,
            new Item.Properties().rarity(Rarity.EPIC).fireResistant().stacksTo(1)
    );

    /**
     * The last argument is the block light level on the 0 to 15 scale: the fern emits 2, the grass
     * 1 and the flower 7.
     */
    public static final Block RIFT_FERN = plant("rift_fern", ExpandedVoidPlantBlock.Kind.RIFT_FERN, 2);
    public static final Block WHISPERING_GRASS = plant("whispering_grass", ExpandedVoidPlantBlock.Kind.WHISPERING_GRASS, 1);
    public static final Block EMPEROR_FLOWER = plant("emperor_flower", ExpandedVoidPlantBlock.Kind.EMPEROR_FLOWER, 7);

    /**
     * MISC category with updateInterval(2): position syncs to clients every two ticks.
     */
    public static final EntityType<RiftAnchorEntity> RIFT_ANCHOR = entity(
            "rift_anchor",
            EntityType.Builder.<RiftAnchorEntity>of(RiftAnchorEntity::new, MobCategory.MISC)
                    .fireImmune()
                    .sized(0.85F, 1.35F)
                    .clientTrackingRange(12)
                    .updateInterval(2)
    );
    public static final EntityType<VoidCloneEntity> VOID_CLONE = entity(
            "void_clone",
            EntityType.Builder.of(VoidCloneEntity::new, MobCategory.MONSTER)
                    .fireImmune()
                    .sized(0.72F, 2.05F)
                    .clientTrackingRange(10)
                    .notInPeaceful()
    );
    public static final EntityType<RiftlingEntity> RIFTLING = entity(
            "riftling",
            EntityType.Builder.of(RiftlingEntity::new, MobCategory.MONSTER)
                    .fireImmune()
                    .sized(0.55F, 0.72F)
                    .clientTrackingRange(8)
                    .notInPeaceful()
    );
    /**
     * The CREATURE category counts this mob against the passive spawn cap rather than the monster
     * cap, and it is allowed in Peaceful.
     */
    public static final EntityType<GroveGuardianEntity> GROVE_GUARDIAN = entity(
            "grove_guardian",
            EntityType.Builder.of(GroveGuardianEntity::new, MobCategory.CREATURE)
                    .fireImmune()
                    .sized(1.35F, 2.8F)
                    .clientTrackingRange(10)
    );
    /**
     * The AMBIENT category puts moths under the ambient cap; updateInterval(3) syncs their
     * position every three ticks, the least often of any type here.
     */
    public static final EntityType<VoidMothEntity> VOID_MOTH = entity(
            "void_moth",
            EntityType.Builder.of(VoidMothEntity::new, MobCategory.AMBIENT)
                    .fireImmune()
                    .sized(0.45F, 0.35F)
                    .clientTrackingRange(8)
                    .updateInterval(3)
    );
    public static final EntityType<LostSoulEntity> LOST_SOUL = entity(
            "lost_soul",
            EntityType.Builder.of(LostSoulEntity::new, MobCategory.CREATURE)
                    .fireImmune()
                    .sized(0.68F, 1.55F)
                    .clientTrackingRange(12)
                    .updateInterval(2)
    );

    /**
     * Static initializers run in textual order, so each egg has to follow the entity type field it
     * spawns.
     */
    public static final Item RIFTLING_SPAWN_EGG = egg("riftling_spawn_egg", RIFTLING);
    public static final Item GROVE_GUARDIAN_SPAWN_EGG = egg("grove_guardian_spawn_egg", GROVE_GUARDIAN);
    public static final Item VOID_MOTH_SPAWN_EGG = egg("void_moth_spawn_egg", VOID_MOTH);
    public static final Item LOST_SOUL_SPAWN_EGG = egg("lost_soul_spawn_egg", LOST_SOUL);

    private ModExpansionRegistry() {
    }

    /**
     * This repeats the pattern in ModEntities: the same key is used to build the type and to
     * register it.
     */
    private static <T extends Entity> EntityType<T> entity(String path, EntityType.Builder<T> builder) {
        ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, NorroRiaMod.id(path));
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, builder.build(key));
    }

    /**
     * The id is set on the properties before factory.apply, because the item reads it during
     * construction.
     */
    private static Item item(String path, Function<Item.Properties, Item> factory, Item.Properties properties) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, NorroRiaMod.id(path));
        return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(properties.setId(key)));
    }

    private static Item egg(String path, EntityType<?> type) {
        // spawnEgg(type) ties the egg to the given type through its properties, so SpawnEggItem
        // needs no other argument.
        return item(path, SpawnEggItem::new, new Item.Properties().spawnEgg(type));
    }

    private static Block plant(String path, ExpandedVoidPlantBlock.Kind kind, int lightLevel) {
        ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, NorroRiaMod.id(path));
        // The plant starts from a full copy of the allium's behaviour and then overrides color,
        // collision, hardness and sound. The lambda returns the captured lightLevel for every
        // block state, so the light never varies with state.
        BlockBehaviour.Properties blockProperties = BlockBehaviour.Properties.ofFullCopy(Blocks.ALLIUM)
                .mapColor(MapColor.COLOR_PURPLE)
                .noCollision()
                .noOcclusion()
                .instabreak()
                .sound(SoundType.GRASS)
                .lightLevel(state -> lightLevel)
                .setId(blockKey);
        // The block is registered first because the BlockItem below wraps this exact registered
        // instance.
        Block block = Registry.register(BuiltInRegistries.BLOCK, blockKey, new ExpandedVoidPlantBlock(kind, blockProperties));

        // The block and the item share the same path but live in separate registries, so the ids
        // do not clash.
        ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, NorroRiaMod.id(path));
        Registry.register(
                BuiltInRegistries.ITEM,
                itemKey,
                new BlockItem(block, new Item.Properties().useBlockDescriptionPrefix().setId(itemKey))
        );
        return block;
    }

    public static void initialize() {
        // Every entity type declared above gets attributes here, including the MISC anchor.
        FabricDefaultAttributeRegistry.register(RIFT_ANCHOR, RiftAnchorEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(VOID_CLONE, VoidCloneEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(RIFTLING, RiftlingEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(GROVE_GUARDIAN, GroveGuardianEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(VOID_MOTH, VoidMothEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(LOST_SOUL, LostSoulEntity.createAttributes());

        Predicate<BiomeSelectionContext> groveBiome = BiomeSelectors.includeByKey(VOID_GROVE);
        NorroRiaConfig config = NorroRiaConfig.INSTANCE;
        // This uses a nested if instead of an early return, so the creative-tab listener below is
        // still registered when custom spawning is disabled.
        if (config.voidGroveCustomMobSpawning) {
            if (config.riftlingSpawnWeight > 0) {
                // Riftlings spawn in packs of 2 to 4 and moths in packs of 2 to 5, while guardians
                // and lost souls always spawn singly. A weight of zero or below skips that mob.
                BiomeModifications.addSpawn(groveBiome, MobCategory.MONSTER, RIFTLING, config.riftlingSpawnWeight, 2, 4);
            }
            if (config.groveGuardianSpawnWeight > 0) {
                BiomeModifications.addSpawn(groveBiome, MobCategory.CREATURE, GROVE_GUARDIAN, config.groveGuardianSpawnWeight, 1, 1);
            }
            if (config.voidMothSpawnWeight > 0) {
                BiomeModifications.addSpawn(groveBiome, MobCategory.AMBIENT, VOID_MOTH, config.voidMothSpawnWeight, 2, 5);
            }
            if (config.lostSoulSpawnWeight > 0) {
                BiomeModifications.addSpawn(groveBiome, MobCategory.CREATURE, LOST_SOUL, config.lostSoulSpawnWeight, 1, 1);
            }
        }

        // The listener runs whenever the tab's contents are built and appends these entries after
        // the tab's own, in the order shown.
        CreativeModeTabEvents.modifyOutputEvent(MAIN_TAB).register(entries -> {
            entries.accept(RIFT_SHARD);
            entries.accept(EMPEROR_FRAGMENT);
            entries.accept(CORRUPTED_ESSENCE);
            entries.accept(ANCIENT_SIGIL_FRAGMENT);
            entries.accept(STORMGLASS_SHARD);
            entries.accept(IMPERIAL_MEMORY);
            entries.accept(RIFT_FERN);
            entries.accept(WHISPERING_GRASS);
            entries.accept(EMPEROR_FLOWER);
            entries.accept(RIFTLING_SPAWN_EGG);
            entries.accept(GROVE_GUARDIAN_SPAWN_EGG);
            entries.accept(VOID_MOTH_SPAWN_EGG);
            entries.accept(LOST_SOUL_SPAWN_EGG);
        });
    }
}
