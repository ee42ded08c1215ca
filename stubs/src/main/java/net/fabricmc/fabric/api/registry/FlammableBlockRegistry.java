// Stand-in for Fabric API's FlammableBlockRegistry: burn and spread chances per block.
package net.fabricmc.fabric.api.registry;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.block.Block;

public final class FlammableBlockRegistry {
    private static final FlammableBlockRegistry DEFAULT = new FlammableBlockRegistry();
    public final Map<Block, Entry> entries = new HashMap<>();

    public static FlammableBlockRegistry getDefaultInstance() {
        return DEFAULT;
    }

    public void add(Block block, int burn, int spread) {
        this.entries.put(block, new Entry(burn, spread));
    }

    public record Entry(int burn, int spread) {
    }
}
