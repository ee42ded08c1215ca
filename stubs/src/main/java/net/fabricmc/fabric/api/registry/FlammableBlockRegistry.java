// Stand-in for Fabric API's FlammableBlockRegistry: takes burn and spread chances per block; no fire spreads here.
package net.fabricmc.fabric.api.registry;

import net.minecraft.world.level.block.Block;

public final class FlammableBlockRegistry {
    private static final FlammableBlockRegistry DEFAULT = new FlammableBlockRegistry();

    public static FlammableBlockRegistry getDefaultInstance() {
        return DEFAULT;
    }

    /**
     * Ignored here; Fabric stores both chances.
     */
    public void add(Block block, int burn, int spread) {
    }
}
