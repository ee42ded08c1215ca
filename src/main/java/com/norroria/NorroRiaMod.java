/*
 * Runs the mod's common startup when Fabric loads it. It loads the config, then runs each
 * registry's and world manager's initialize step in a fixed order, and finally logs the configured
 * version.
 */
package com.norroria;

import com.norroria.command.VoidBossCommands;
import com.norroria.config.NorroRiaConfig;
import com.norroria.network.ModNetworking;
import com.norroria.registry.ModBlocks;
import com.norroria.registry.ModCreativeTab;
import com.norroria.registry.ModCriteria;
import com.norroria.registry.ModEffects;
import com.norroria.registry.ModEntities;
import com.norroria.registry.ModExpansionRegistry;
import com.norroria.registry.ModFluids;
import com.norroria.registry.ModItems;
import com.norroria.registry.ModParticles;
import com.norroria.registry.ModSounds;
import com.norroria.registry.ModWorldGeneration;
import com.norroria.ritual.RitualManager;
import com.norroria.world.GroveEventManager;
import com.norroria.world.TerrainConversionManager;
import com.norroria.world.VoidStormManager;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class NorroRiaMod implements ModInitializer {
    public static final String MOD_ID = "norroria";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Builds an identifier in this mod's namespace. For example,
     * id("textures/entity/void_moth.png") gives norroria:textures/entity/void_moth.png, which is
     * how the client setup names the mod's own textures.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        // The config is loaded before anything else, so NorroRiaConfig.INSTANCE already holds its
        // values when the closing log line reads the version.
        NorroRiaConfig.load();
        ModSounds.initialize();
        ModParticles.initialize();
        ModEffects.initialize();
        ModFluids.initialize();
        ModBlocks.initialize();
        ModItems.initialize();
        ModCreativeTab.initialize();
        ModWorldGeneration.initialize();
        ModEntities.initialize();
        ModExpansionRegistry.initialize();
        ModCriteria.initialize();
        ModNetworking.initialize();
        RitualManager.initialize();
        TerrainConversionManager.initialize();
        VoidStormManager.initialize();
        GroveEventManager.initialize();
        VoidBossCommands.initialize();
        // The set-bonus hook is a separate ModItems call, made only after every initializer above
        // has run, including ModItems.initialize itself.
        ModItems.registerPlayerSetBonus();
        LOGGER.info("The Void Emperor {} initialized", NorroRiaConfig.INSTANCE.version);
    }
}
