// Stand-in for Fabric API's StrippableBlockRegistry: a map from log to stripped log.
package net.fabricmc.fabric.api.registry;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.block.Block;

public final class StrippableBlockRegistry {
    public static final Map<Block, Block> STRIPPED = new HashMap<>();

    public static void registerCopyState(Block input, Block stripped) {
        STRIPPED.put(input, stripped);
    }
}
