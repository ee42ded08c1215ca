// Stand-in for Fabric API's StrippableBlockRegistry: takes log and stripped log; no axe strips here.
package net.fabricmc.fabric.api.registry;

import net.minecraft.world.level.block.Block;

public final class StrippableBlockRegistry {
    /**
     * Ignored here; Fabric registers the pair.
     */
    public static void registerCopyState(Block input, Block stripped) {
    }
}
