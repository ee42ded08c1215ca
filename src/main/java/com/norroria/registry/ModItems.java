/*
 * Creates and registers the mod's items as the static fields initialize, each through register,
 * then offers helpers that other code calls later. The tags and materials come first because the
 * item fields below read them in the same static pass. initialize adds the items to four vanilla
 * creative tabs. registerPlayerSetBonus adds a server tick callback that uses hasFullSet to reward
 * players wearing all four emperor armor pieces. byCommandName and commandNames map short command
 * words to items.
 */
package com.norroria.registry;

import com.norroria.NorroRiaMod;
import com.norroria.item.EmperorBladeItem;
import com.norroria.item.VoidMakerItem;
import com.norroria.item.VoidOrbItem;
import com.norroria.item.VoidStaffItem;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.HangingSignItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SignItem;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.consume_effects.ApplyStatusEffectsConsumeEffect;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.minecraft.world.item.equipment.EquipmentAssets;

public final class ModItems {
    /**
     * Both armor materials take this tag as their repair ingredient; its members come from tag
     * data, not from this class.
     */
    public static final TagKey<Item> REPAIRS_EMPEROR_ARMOR = TagKey.create(Registries.ITEM, NorroRiaMod.id("repairs_emperor_armor"));
    public static final TagKey<Item> REPAIRS_EMPEROR_TOOLS = TagKey.create(Registries.ITEM, NorroRiaMod.id("repairs_emperor_tools"));

    /**
     * The equipment asset picks the worn model and textures: the four emperor pieces share
     * EMPEROR_ASSET through EMPEROR_ARMOR, while the crown uses CROWN_ASSET.
     */
    private static final ResourceKey<EquipmentAsset> EMPEROR_ASSET = ResourceKey.create(EquipmentAssets.ROOT_ID, NorroRiaMod.id("emperor"));
    private static final ResourceKey<EquipmentAsset> CROWN_ASSET = ResourceKey.create(EquipmentAssets.ROOT_ID, NorroRiaMod.id("crown"));

    /**
     * Blocks tagged incorrect for netherite tools drop nothing. The other arguments set 2840
     * durability, 10.0 mining speed, a 6.0 attack damage bonus, enchantability 18 and the tool
     * repair tag.
     */
    private static final ToolMaterial EMPEROR_TOOL = new ToolMaterial(
            BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 2840, 10.0F, 6.0F, 18, REPAIRS_EMPEROR_TOOLS
    );

    /**
     * Durability 42 is a multiplier scaled per armor type, so the helmet gets 42 × 11 = 462.
     * Defense per piece comes from the map, and Map.of rejects a repeated key. Knockback
     * resistance of 0.075 per piece adds up to 0.3 for four pieces. No item in this class reads
     * the BODY entry.
     */
    private static final ArmorMaterial EMPEROR_ARMOR = new ArmorMaterial(
            42,
            Map.of(ArmorType.BOOTS, 4, ArmorType.LEGGINGS, 7, ArmorType.CHESTPLATE, 9, ArmorType.HELMET, 4, ArmorType.BODY, 12),
            18,
            SoundEvents.ARMOR_EQUIP_NETHERITE,
            3.5F,
            0.075F,
            REPAIRS_EMPEROR_ARMOR,
            EMPEROR_ASSET
    );

    /**
     * Multiplier 10 gives a 110-durability helmet with 2 armor and no toughness or knockback
     * resistance. It shares the emperor armor repair tag.
     */
    private static final ArmorMaterial CROWN_ARMOR = new ArmorMaterial(
            10,
            Map.of(ArmorType.HELMET, 2),
            18,
            SoundEvents.ARMOR_EQUIP_GOLD,
            0.0F,
            0.0F,
            REPAIRS_EMPEROR_ARMOR,
            CROWN_ASSET
    );

    /**
     * Static fields initialize in textual order, so the tags and materials above must stay above
     * the items that read them, or those items would see null. Item::new builds a plain item
     * defined only by its properties.
     */
    public static final Item VOID_EMPEROR_SIGIL = register("void_emperor_sigil", Item::new, new Item.Properties().stacksTo(16).rarity(Rarity.EPIC));
    public static final Item VOID_ORB = register("void_orb", VoidOrbItem::new, new Item.Properties().rarity(Rarity.RARE));
    public static final Item VOID_ESSENCE = register("void_essence", Item::new, new Item.Properties().rarity(Rarity.UNCOMMON));
    public static final Item SIGIL_FRAGMENT = register("sigil_fragment", Item::new, new Item.Properties().rarity(Rarity.RARE));
    public static final Item EMPEROR_CORE = register("emperor_core", Item::new, new Item.Properties().stacksTo(16).rarity(Rarity.EPIC).fireResistant());
    public static final Item VOID_CRYSTAL = register("void_crystal", Item::new, new Item.Properties().rarity(Rarity.RARE));
    /**
     * Reading ModFluids.VOID_WATER initializes ModFluids first if it has not run yet.
     * craftRemainder leaves an empty bucket in the crafting grid after a recipe uses this item.
     */
    public static final Item VOID_WATER_BUCKET = register("void_water_bucket", props -> new BucketItem(ModFluids.VOID_WATER, props), new Item.Properties().craftRemainder(Items.BUCKET).stacksTo(1).rarity(Rarity.UNCOMMON));
    public static final Item VOID_SIGN = register("void_sign", props -> new SignItem(ModBlocks.VOID_SIGN, ModBlocks.VOID_WALL_SIGN, props), new Item.Properties().stacksTo(16));
    public static final Item VOID_HANGING_SIGN = register("void_hanging_sign", props -> new HangingSignItem(ModBlocks.VOID_HANGING_SIGN, ModBlocks.VOID_WALL_HANGING_SIGN, props), new Item.Properties().stacksTo(16));

    /**
     * applySwordProperties adds sword attributes from 7.0 damage and -2.5 attack speed, plus the
     * material's durability and repair tag, before register attaches the id.
     */
    public static final Item EMPEROR_BLADE = register("emperor_blade", EmperorBladeItem::new, EMPEROR_TOOL.applySwordProperties(new Item.Properties().rarity(Rarity.EPIC).fireResistant(), 7.0F, -2.5F));
    public static final Item VOID_STAFF = register("void_staff", VoidStaffItem::new, new Item.Properties().stacksTo(1).durability(1250).rarity(Rarity.EPIC).fireResistant());
    public static final Item VOID_MAKER = register("void_maker", VoidMakerItem::new, new Item.Properties().stacksTo(1).durability(1400).rarity(Rarity.EPIC).fireResistant());

    /**
     * Each piece takes its armor from EMPEROR_ARMOR's map: helmet 4, chestplate 9, leggings 7 and
     * boots 4, so 24 for the full set.
     */
    public static final Item EMPEROR_HELMET = armor("emperor_helmet", ArmorType.HELMET);
    public static final Item EMPEROR_CHESTPLATE = armor("emperor_chestplate", ArmorType.CHESTPLATE);
    public static final Item EMPEROR_LEGGINGS = armor("emperor_leggings", ArmorType.LEGGINGS);
    public static final Item EMPEROR_BOOTS = armor("emperor_boots", ArmorType.BOOTS);
    /**
     * The crown sits in the helmet slot, so wearing it in place of EMPEROR_HELMET fails
     * hasFullSet.
     */
    public static final Item VOID_EMPEROR_CROWN = register("void_emperor_crown", Item::new, new Item.Properties().humanoidArmor(CROWN_ARMOR, ArmorType.HELMET).rarity(Rarity.EPIC).fireResistant());
    public static final Item ECLIPSE_TROPHY = register("eclipse_trophy", Item::new, new Item.Properties().stacksTo(1).rarity(Rarity.EPIC).fireResistant());

    public static final Item VOID_FRUIT = register("void_fruit", Item::new, new Item.Properties().food(new FoodProperties.Builder().nutrition(6).saturationModifier(0.7F).build(), Consumables.defaultFood().onConsume(new ApplyStatusEffectsConsumeEffect(new MobEffectInstance(MobEffects.REGENERATION, 100, 0))).build()));
    public static final Item EMPEROR_FEAST = register("emperor_feast", Item::new, new Item.Properties().rarity(Rarity.EPIC).useCooldown(30.0F)
            .food(new FoodProperties.Builder().nutrition(12).saturationModifier(1.2F).alwaysEdible().build(),
                    Consumables.defaultFood().consumeSeconds(2.4F).onConsume(new ApplyStatusEffectsConsumeEffect(List.of(new MobEffectInstance(MobEffects.REGENERATION, 300, 1), new MobEffectInstance(MobEffects.RESISTANCE, 1200, 0), new MobEffectInstance(MobEffects.ABSORPTION, 1200, 1), new MobEffectInstance(MobEffects.STRENGTH, 600, 0)))).build()));
    public static final Item VOID_TONIC = register("void_tonic", Item::new, new Item.Properties().stacksTo(16).craftRemainder(Items.GLASS_BOTTLE).usingConvertsTo(Items.GLASS_BOTTLE).rarity(Rarity.UNCOMMON)
            .food(new FoodProperties.Builder().nutrition(1).saturationModifier(0.1F).alwaysEdible().build(),
                    Consumables.defaultDrink().consumeSeconds(1.6F).onConsume(new ApplyStatusEffectsConsumeEffect(List.of(new MobEffectInstance(MobEffects.NIGHT_VISION, 900, 0), new MobEffectInstance(MobEffects.SPEED, 240, 0)))).build()));
    /**
     * Leaves a bowl both when eaten and when crafted; saturation is 9 × 0.9 × 2 = 16.2.
     */
    public static final Item VOID_CAVERN_STEW = register("void_cavern_stew", Item::new, new Item.Properties().stacksTo(1).craftRemainder(Items.BOWL).usingConvertsTo(Items.BOWL)
            .food(new FoodProperties.Builder().nutrition(9).saturationModifier(0.9F).build(),
                    Consumables.defaultFood().onConsume(new ApplyStatusEffectsConsumeEffect(new MobEffectInstance(MobEffects.RESISTANCE, 300, 0))).build()));

    /**
     * initialize puts none of the spawn eggs or ECLIPSE_TROPHY in a creative tab.
     */
    public static final Item VOID_STALKER_SPAWN_EGG = register("void_stalker_spawn_egg", SpawnEggItem::new, new Item.Properties().spawnEgg(ModEntities.VOID_STALKER));
    public static final Item VOID_WISP_SPAWN_EGG = register("void_wisp_spawn_egg", SpawnEggItem::new, new Item.Properties().spawnEgg(ModEntities.VOID_WISP));
    public static final Item VOID_BRUTE_SPAWN_EGG = register("void_brute_spawn_egg", SpawnEggItem::new, new Item.Properties().spawnEgg(ModEntities.VOID_BRUTE));
    public static final Item RIFT_WARDEN_SPAWN_EGG = register("rift_warden_spawn_egg", SpawnEggItem::new, new Item.Properties().spawnEgg(ModEntities.RIFT_WARDEN).rarity(Rarity.RARE));

    private ModItems() {
    }

    private static Item armor(String name, ArmorType type) {
        return register(name, Item::new, new Item.Properties().humanoidArmor(EMPEROR_ARMOR, type).rarity(Rarity.EPIC).fireResistant());
    }

    /**
     * One key is both the item's id and its registry name. setId runs before the factory, so the
     * new item already carries that key. The registered instance is returned.
     */
    private static Item register(String name, Function<Item.Properties, Item> factory, Item.Properties properties) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, NorroRiaMod.id(name));
        return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(properties.setId(key)));
    }

    /**
     * Each listener appends its items to the named vanilla tab in the order they are accepted.
     * Each call registers the listeners again.
     */
    public static void initialize() {
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.BUILDING_BLOCKS).register(entries -> {
            entries.accept(VOID_SIGN);
            entries.accept(VOID_HANGING_SIGN);
        });
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.INGREDIENTS).register(entries -> {
            entries.accept(VOID_EMPEROR_SIGIL);
            entries.accept(VOID_ORB);
            entries.accept(VOID_ESSENCE);
            entries.accept(SIGIL_FRAGMENT);
            entries.accept(EMPEROR_CORE);
            entries.accept(VOID_CRYSTAL);
            entries.accept(VOID_WATER_BUCKET);
        });
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.COMBAT).register(entries -> {
            entries.accept(EMPEROR_BLADE);
            entries.accept(VOID_STAFF);
            entries.accept(VOID_MAKER);
            entries.accept(EMPEROR_HELMET);
            entries.accept(EMPEROR_CHESTPLATE);
            entries.accept(EMPEROR_LEGGINGS);
            entries.accept(EMPEROR_BOOTS);
            entries.accept(VOID_EMPEROR_CROWN);
        });
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.FOOD_AND_DRINKS).register(entries -> {
            entries.accept(VOID_FRUIT);
            entries.accept(EMPEROR_FEAST);
            entries.accept(VOID_TONIC);
            entries.accept(VOID_CAVERN_STEW);
        });
    }

    /**
     * Each call adds another tick callback, so calling this twice would double the work done on
     * every check.
     */
    public static void registerPlayerSetBonus() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Lets only every tenth tick through: tick 40 proceeds, while ticks 41 to 49 return.
            if (server.getTickCount() % 10 != 0) {
                return;
            }
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                if (hasFullSet(player)) {
                    // The effect lasts 30 ticks and is renewed every 10, so it never lapses while
                    // the set is worn. It ends within 1.5 seconds after a piece comes off. The
                    // flags make it ambient and hide its particles.
                    player.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 30, 0, true, false));
                    player.addEffect(new MobEffectInstance(MobEffects.SPEED, 30, 0, true, false));
                    // Passes about one check in three, so two particles appear about every 30
                    // ticks, one block above the player's position.
                    if (player.level() instanceof ServerLevel level && player.getRandom().nextInt(3) == 0) {
                        level.sendParticles(ModParticles.VOID, player.getX(), player.getY() + 1.0, player.getZ(), 2, 0.45, 0.7, 0.45, 0.0);
                    }
                    // Fires on every passing check while the set is worn, not only the first time.
                    ModCriteria.BECOME_EMPEROR.trigger(player);
                }
            }
        });
    }

    /**
     * Needs the exact emperor item in each of the four slots and stops at the first mismatch.
     */
    public static boolean hasFullSet(ServerPlayer player) {
        return player.getItemBySlot(EquipmentSlot.HEAD).is(EMPEROR_HELMET)
                && player.getItemBySlot(EquipmentSlot.CHEST).is(EMPEROR_CHESTPLATE)
                && player.getItemBySlot(EquipmentSlot.LEGS).is(EMPEROR_LEGGINGS)
                && player.getItemBySlot(EquipmentSlot.FEET).is(EMPEROR_BOOTS);
    }

    /**
     * Exact, case-sensitive match; any other word returns null, which callers must handle. "ore"
     * resolves the block's item at call time.
     */
    public static Item byCommandName(String name) {
        return switch (name) {
            case "sigil" -> VOID_EMPEROR_SIGIL;
            case "orb" -> VOID_ORB;
            case "ore" -> ModBlocks.VOID_ORE.asItem();
            case "essence" -> VOID_ESSENCE;
            case "fragment" -> SIGIL_FRAGMENT;
            case "core" -> EMPEROR_CORE;
            case "crystal" -> VOID_CRYSTAL;
            case "blade" -> EMPEROR_BLADE;
            case "staff" -> VOID_STAFF;
            case "maker" -> VOID_MAKER;
            case "helmet" -> EMPEROR_HELMET;
            case "chestplate" -> EMPEROR_CHESTPLATE;
            case "leggings" -> EMPEROR_LEGGINGS;
            case "boots" -> EMPEROR_BOOTS;
            case "crown" -> VOID_EMPEROR_CROWN;
            case "trophy" -> ECLIPSE_TROPHY;
            case "fruit" -> VOID_FRUIT;
            case "feast" -> EMPEROR_FEAST;
            case "tonic" -> VOID_TONIC;
            case "stew" -> VOID_CAVERN_STEW;
            default -> null;
        };
    }

    /**
     * Must hold exactly the words byCommandName accepts; both have the same 20 in the same order.
     * The list is immutable.
     */
    public static List<String> commandNames() {
        return List.of("sigil", "orb", "ore", "essence", "fragment", "core", "crystal", "blade", "staff", "maker", "helmet", "chestplate", "leggings", "boots", "crown", "trophy", "fruit", "feast", "tonic", "stew");
    }
}
