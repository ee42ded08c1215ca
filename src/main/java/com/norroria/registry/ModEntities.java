/*
 * Registers seven entity types as static fields: six in the MONSTER category and one MISC
 * projectile. Loading the class registers them all. initialize() must then run to attach default
 * attributes to the six monsters. When the config allows it, initialize() also adds three of them
 * to the void grove biome's monster spawns, each only if its configured weight is positive and
 * each with a fixed pack size.
 */
package com.norroria.registry;

import com.norroria.NorroRiaMod;
import com.norroria.config.NorroRiaConfig;
import com.norroria.entity.RiftWardenEntity;
import com.norroria.entity.VoidBruteEntity;
import com.norroria.entity.NorroRiaEntity;
import com.norroria.entity.VoidMinionEntity;
import com.norroria.entity.VoidProjectileEntity;
import com.norroria.entity.VoidStalkerEntity;
import com.norroria.entity.VoidWispEntity;

import java.util.function.Predicate;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;

public final class ModEntities {
    /**
     * notInPeaceful keeps the type out of Peaceful difficulty; sized gives the hitbox as width
     * then height in blocks, and clientTrackingRange is counted in chunks.
     */
    public static final EntityType<NorroRiaEntity> VOID_EMPEROR = register(
            "void_emperor",
            EntityType.Builder
                    .of(NorroRiaEntity::new, MobCategory.MONSTER)
                    .fireImmune()
                    .sized(1.4F, 3.8F)
                    .clientTrackingRange(12)
                    .notInPeaceful()
    );

    public static final EntityType<VoidMinionEntity> VOID_MINION = register(
            "void_minion",
            EntityType.Builder
                    .of(VoidMinionEntity::new, MobCategory.MONSTER)
                    .fireImmune()
                    .sized(0.8F, 2.1F)
                    .clientTrackingRange(8)
                    .notInPeaceful()
    );

    /**
     * updateInterval(1) sends the projectile's position to clients every tick, so fast motion
     * stays smooth; it is not marked notInPeaceful, unlike the other types.
     */
    public static final EntityType<VoidProjectileEntity> VOID_PROJECTILE = register(
            "void_projectile",
            EntityType.Builder
                    .<VoidProjectileEntity>of(VoidProjectileEntity::new, MobCategory.MISC)
                    .sized(0.55F, 0.55F)
                    .clientTrackingRange(10)
                    .updateInterval(1)
    );

    public static final EntityType<VoidStalkerEntity> VOID_STALKER = register(
            "void_stalker",
            EntityType.Builder
                    .of(VoidStalkerEntity::new, MobCategory.MONSTER)
                    .fireImmune()
                    .sized(0.72F, 2.05F)
                    .clientTrackingRange(9)
                    .notInPeaceful()
    );

    /**
     * Position updates go out every two ticks, half as often as the projectile's.
     */
    public static final EntityType<VoidWispEntity> VOID_WISP = register(
            "void_wisp",
            EntityType.Builder
                    .of(VoidWispEntity::new, MobCategory.MONSTER)
                    .fireImmune()
                    .sized(0.72F, 0.72F)
                    .clientTrackingRange(10)
                    .updateInterval(2)
                    .notInPeaceful()
    );

    public static final EntityType<VoidBruteEntity> VOID_BRUTE = register(
            "void_brute",
            EntityType.Builder
                    .of(VoidBruteEntity::new, MobCategory.MONSTER)
                    .fireImmune()
                    .sized(1.25F, 2.75F)
                    .clientTrackingRange(10)
                    .notInPeaceful()
    );

    public static final EntityType<RiftWardenEntity> RIFT_WARDEN = register(
            "rift_warden",
            EntityType.Builder
                    .of(RiftWardenEntity::new, MobCategory.MONSTER)
                    .fireImmune()
                    .sized(1.55F, 3.45F)
                    .clientTrackingRange(12)
                    .notInPeaceful()
    );

    /**
     * Spawn entries target biomes by this id, so they take effect only where a biome with exactly
     * this id exists.
     */
    private static final ResourceKey<Biome> VOID_GROVE = ResourceKey.create(Registries.BIOME, NorroRiaMod.id("void_grove"));

    private ModEntities() {
    }

    /**
     * build needs the key so the type carries its own id, and the same key is used for
     * registration, keeping the two identical.
     */
    private static <T extends Entity> EntityType<T> register(String path, EntityType.Builder<T> builder) {
        ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, NorroRiaMod.id(path));
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, builder.build(key));
    }

    public static void initialize() {
        // Each living type needs default attributes before it can exist in a world; the projectile
        // gets none here.
        FabricDefaultAttributeRegistry.register(VOID_EMPEROR, NorroRiaEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(VOID_MINION, VoidMinionEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(VOID_STALKER, VoidStalkerEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(VOID_WISP, VoidWispEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(VOID_BRUTE, VoidBruteEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(RIFT_WARDEN, RiftWardenEntity.createAttributes());

        // The early return skips all three spawn entries but leaves the attribute registration
        // above intact, so the mobs can still be summoned.
        if (!NorroRiaConfig.INSTANCE.voidGroveCustomMobSpawning) {
            return;
        }

        Predicate<BiomeSelectionContext> voidGroveBiome = BiomeSelectors.includeByKey(VOID_GROVE);
        // A weight of zero or below adds no entry, which lets the config disable one mob alone.
        // The weight competes with the biome's other monster entries, and the last two arguments
        // are the minimum and maximum pack size: here stalkers come in groups of 1 to 2.
        if (NorroRiaConfig.INSTANCE.voidStalkerSpawnWeight > 0) {
            BiomeModifications.addSpawn(
                    voidGroveBiome,
                    MobCategory.MONSTER,
                    VOID_STALKER,
                    NorroRiaConfig.INSTANCE.voidStalkerSpawnWeight,
                    1,
                    2
            );
        }
        if (NorroRiaConfig.INSTANCE.voidWispSpawnWeight > 0) {
            // Wisps spawn in groups of 1 to 3.
            BiomeModifications.addSpawn(
                    voidGroveBiome,
                    MobCategory.MONSTER,
                    VOID_WISP,
                    NorroRiaConfig.INSTANCE.voidWispSpawnWeight,
                    1,
                    3
            );
        }
        if (NorroRiaConfig.INSTANCE.voidBruteSpawnWeight > 0) {
            // Brutes always spawn singly, since minimum and maximum are both 1.
            BiomeModifications.addSpawn(
                    voidGroveBiome,
                    MobCategory.MONSTER,
                    VOID_BRUTE,
                    NorroRiaConfig.INSTANCE.voidBruteSpawnWeight,
                    1,
                    1
            );
        }
    }
}
