// Stand-in for Minecraft's SoundType: a block's sound set (the host plays no block sounds).
package net.minecraft.world.level.block;
public final class SoundType {
    public static final SoundType WOOD = new SoundType(), GRASS = new SoundType(), DEEPSLATE = new SoundType(),
        TUFF = new SoundType(), CALCITE = new SoundType(), AMETHYST = new SoundType(), SMALL_AMETHYST_BUD = new SoundType(), NETHERITE_BLOCK = new SoundType(),
        GILDED_BLACKSTONE = new SoundType(), CHERRY_LEAVES = new SoundType(), WEEPING_VINES = new SoundType();
}
