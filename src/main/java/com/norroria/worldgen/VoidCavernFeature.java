/*
 * Carves two or three linked ellipsoidal chambers at least 14 blocks below the ocean-floor
 * heightmap, touching only natural rock. place picks the starting height, then walks one shared
 * mutable center by small random steps so each chamber sits near the previous one. carveChamber
 * empties each ellipsoid's core to cave air, rarely sets crystal or void stone into the floor, and
 * re-clads part of the outer shell with void rock chosen by depth. The result is true if any
 * chamber changed a block.
 */
package com.norroria.worldgen;

import com.norroria.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/** Carves small void caverns with crystal accents on the floor. */
public final class VoidCavernFeature extends Feature<NoneFeatureConfiguration> {
    public VoidCavernFeature() { super(NoneFeatureConfiguration.CODEC); }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        RandomSource random = context.random();
        BlockPos origin = context.origin();
        int surface = level.getHeight(Heightmap.Types.OCEAN_FLOOR_WG, origin.getX(), origin.getZ());
        // The center is capped 14 blocks under the surface: origin y 70 with surface 60 gives 46,
        // while origin y 40 stays 40.
        int centerY = Math.min(origin.getY(), surface - 14);
        // Centers within 8 blocks of the world bottom are rejected and nothing is placed.
        if (centerY < level.getMinY() + 8) return false;
        boolean changed = false;
        // Two or three chambers.
        int chambers = 2 + random.nextInt(2);
        BlockPos.MutableBlockPos center = new BlockPos.MutableBlockPos(origin.getX(), centerY, origin.getZ());
        for (int i = 0; i < chambers; i++) {
            if (i > 0) {
                // Offsets accumulate on the shared center, so later chambers chain away from the
                // previous one by up to 6 blocks sideways and 2 vertically.
                center.move(random.nextIntBetweenInclusive(-6, 6), random.nextIntBetweenInclusive(-2, 2), random.nextIntBetweenInclusive(-6, 6));
            }
            int rx = random.nextIntBetweenInclusive(5, 8);
            int ry = random.nextIntBetweenInclusive(3, 5);
            int rz = random.nextIntBetweenInclusive(5, 8);
            // A frozen copy is passed because center keeps moving for later chambers.
            changed |= carveChamber(level, random, center.immutable(), rx, ry, rz);
        }
        return changed;
    }

    private boolean carveChamber(WorldGenLevel level, RandomSource random, BlockPos center, int rx, int ry, int rz) {
        boolean changed = false;
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int x = -rx; x <= rx; x++) {
            for (int y = -ry; y <= ry; y++) {
                for (int z = -rz; z <= rz; z++) {
                    // Normalized ellipsoid distance, at most 1 inside; with rx 5, x 4 on the axis
                    // gives 0.64 (core) and x 5 gives 1.0 (shell).
                    double ellipsoidDistance = square((double) x / rx) + square((double) y / ry) + square((double) z / rz);
                    if (ellipsoidDistance > 1.0) continue;
                    pos.set(center.getX() + x, center.getY() + y, center.getZ() + z);
                    // Positions this generation step may not write are skipped.
                    if (!level.ensureCanWrite(pos)) continue;
                    BlockState current = level.getBlockState(pos);
                    if (!isNaturalRock(current)) continue;
                    // Below 0.78 is the hollow core; 0.78 to 1.0 is the shell band.
                    if (ellipsoidDistance < 0.78) {
                        setBlock(level, pos, Blocks.CAVE_AIR.defaultBlockState());
                        // The layer just above the chamber bottom is the lowest core layer; about
                        // one in 34 of its cells gets the rock beneath replaced by crystal or void
                        // stone.
                        if (y == -ry + 1 && random.nextInt(34) == 0) {
                            BlockPos below = pos.below();
                            if (isNaturalRock(level.getBlockState(below))) {
                                setBlock(level, below, random.nextBoolean() ? ModBlocks.VOID_CRYSTAL_BLOCK.defaultBlockState() : ModBlocks.VOID_STONE.defaultBlockState());
                            }
                        }
                        changed = true;
                    } else if (random.nextInt(4) == 0) {
                        // Only one in four shell cells is re-clad; the rest keep their rock.
                        setBlock(level, pos, cavernRock(center.getY(), random));
                        changed = true;
                    }
                }
            }
        }
        return changed;
    }

    /**
     * Only these stones may be carved or replaced, so ores, fluids and existing air are left
     * alone.
     */
    private static boolean isNaturalRock(BlockState state) {
        return state.is(Blocks.STONE) || state.is(Blocks.DEEPSLATE) || state.is(Blocks.TUFF)
                || state.is(ModBlocks.VOID_STONE) || state.is(ModBlocks.VOID_SHALE)
                || state.is(ModBlocks.VOID_SLATE) || state.is(ModBlocks.VOID_MARBLE);
    }

    private static BlockState cavernRock(int y, RandomSource random) {
        // Depth uses the chamber center, not each block: below y -20 it is one in five shale, else
        // slate; higher up one in four marble, else shale.
        if (y < -20) return random.nextInt(5) == 0 ? ModBlocks.VOID_SHALE.defaultBlockState() : ModBlocks.VOID_SLATE.defaultBlockState();
        return random.nextInt(4) == 0 ? ModBlocks.VOID_MARBLE.defaultBlockState() : ModBlocks.VOID_SHALE.defaultBlockState();
    }

    private static double square(double value) { return value * value; }
}
