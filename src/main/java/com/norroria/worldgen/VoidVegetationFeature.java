/*
 * Decides whether the origin lies within 4 blocks of the motion-blocking surface, then either
 * places one surface plant on the heightmap top or decorates a nearby cave pocket with a floor
 * plant and a hanging vine. Both paths favor crystal sprouts when crystal blocks or ores are found
 * in a box around the spot. Each plant is checked with canSurvive before it is set, and the result
 * is true only if a block was placed.
 */
package com.norroria.worldgen;

import com.norroria.registry.ModBlocks;
import com.norroria.registry.ModExpansionRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Surface growth, or cave floor plants plus cave-ceiling vines. Each plant is
 * only placed where it can survive.
 */
public final class VoidVegetationFeature extends Feature<NoneFeatureConfiguration> {
    public VoidVegetationFeature() { super(NoneFeatureConfiguration.CODEC); }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        RandomSource random = context.random();
        BlockPos origin = context.origin();
        int surface = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, origin.getX(), origin.getZ());
        // With surface 64, origin y 61 counts as surface and y 50 as cavern.
        boolean onSurface = Math.abs(origin.getY() - surface) <= 4;
        // The surface branch uses the heightmap y, the first free cell above ground, rather than
        // the origin's own height.
        return onSurface ? placeSurface(level, new BlockPos(origin.getX(), surface, origin.getZ()), random) : placeCavern(level, origin, random);
    }

    private static boolean placeSurface(WorldGenLevel level, BlockPos pos, RandomSource random) {
        if (!level.getBlockState(pos).isAir()) return false;
        float roll = random.nextFloat();
        Block chosen;
        // A nearby crystal gives a sprout for rolls under 0.48; otherwise the roll falls through
        // cumulative bands, so without crystal it is 3.5% emperor flower, 27.5% rift fern, 27%
        // whispering grass, 26% void bloom and 16% void mushroom.
        if (hasNearbyCrystal(level, pos, 4) && roll < 0.48F) chosen = ModBlocks.CRYSTAL_SPROUT;
        else if (roll < 0.035F) chosen = ModExpansionRegistry.EMPEROR_FLOWER;
        else if (roll < 0.31F) chosen = ModExpansionRegistry.RIFT_FERN;
        else if (roll < 0.58F) chosen = ModExpansionRegistry.WHISPERING_GRASS;
        else if (roll < 0.84F) chosen = ModBlocks.VOID_BLOOM;
        else chosen = ModBlocks.VOID_MUSHROOM;
        BlockState state = chosen.defaultBlockState();
        // setBlock runs only if the plant survives; flag 2 sends the change to clients without
        // neighbor updates.
        return state.canSurvive(level, pos) && level.setBlock(pos, state, 2);
    }

    private static boolean placeCavern(WorldGenLevel level, BlockPos origin, RandomSource random) {
        BlockPos floor = null;
        BlockPos ceiling = null;
        // Searches down up to 8 blocks for the first air cell resting on a non-air block.
        for (int dy = 0; dy <= 8; dy++) {
            BlockPos candidate = origin.below(dy);
            if (level.getBlockState(candidate).isAir() && !level.getBlockState(candidate.below()).isAir()) { floor = candidate; break; }
        }
        // Searches up the same way for an air cell just beneath a non-air roof.
        for (int dy = 0; dy <= 8; dy++) {
            BlockPos candidate = origin.above(dy);
            if (level.getBlockState(candidate).isAir() && !level.getBlockState(candidate.above()).isAir()) { ceiling = candidate; break; }
        }
        boolean changed = false;
        if (floor != null) {
            // Crystal within 5 blocks forces a sprout; otherwise a coin flip picks mushroom or
            // fern.
            Block block = hasNearbyCrystal(level, floor, 5) ? ModBlocks.CRYSTAL_SPROUT : (random.nextBoolean() ? ModBlocks.VOID_MUSHROOM : ModExpansionRegistry.RIFT_FERN);
            BlockState state = block.defaultBlockState();
            if (state.canSurvive(level, floor)) changed = level.setBlock(floor, state, 2);
        }
        // The air check is repeated because in a one-block gap floor and ceiling are the same
        // cell, which the floor plant may already fill; vines then appear 68% of the time.
        if (ceiling != null && level.getBlockState(ceiling).isAir() && random.nextFloat() < 0.68F) {
            BlockState vine = ModBlocks.RIFT_VINE.defaultBlockState();
            if (vine.canSurvive(level, ceiling)) {
                level.setBlock(ceiling, vine, 2);
                changed = true;
                // One to seven more segments hang below, stopping at the first non-air cell;
                // length 3 in open air gives a four-block vine.
                int length = 1 + random.nextInt(7);
                BlockPos cursor = ceiling.below();
                while (length-- > 0 && level.getBlockState(cursor).isAir()) {
                    level.setBlock(cursor, vine, 2);
                    cursor = cursor.below();
                }
            }
        }
        return changed;
    }

    /**
     * Scans 5 layers of a (2r+1)-square box, 405 reads for radius 4, returning on the first
     * crystal block or ore.
     */
    private static boolean hasNearbyCrystal(WorldGenLevel level, BlockPos center, int radius) {
        for (int y = -2; y <= 2; y++) {
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockState state = level.getBlockState(center.offset(x, y, z));
                    if (state.is(ModBlocks.VOID_CRYSTAL_BLOCK) || state.is(ModBlocks.VOID_CRYSTAL_ORE) || state.is(ModBlocks.DEEPSLATE_VOID_CRYSTAL_ORE)) return true;
                }
            }
        }
        return false;
    }
}
