/*
 * Queues block-by-block terrain conversion around a boss altar or a void maker impact, then
 * carries it out a little at a time on each level tick. Each queue call builds every target
 * position up front, sorted nearest first, and appends a ConversionTask to the shared TASKS list.
 * tick drains each task under per-tick budgets and asks replacementFor, which consults
 * isProtected, what each block becomes. initialize must run once so that tick is registered and
 * TASKS is emptied when the server stops. Both queueing a task and keeping it alive require the
 * mob griefing rule.
 */
package com.norroria.world;

import com.norroria.config.NorroRiaConfig;
import com.norroria.registry.ModBlocks;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.levelgen.Heightmap;

public final class TerrainConversionManager {
    /**
     * Pending tasks for all levels in one list; tick only works on the tasks whose level is the
     * one being ticked.
     */
    private static final List<ConversionTask> TASKS = new ArrayList<>();

    private TerrainConversionManager() {
    }

    public static void initialize() {
        ServerTickEvents.END_LEVEL_TICK.register(TerrainConversionManager::tick);
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> TASKS.clear());
    }

    /**
     * Picks a ragged disc of columns at the altar's Y, and each Y is later replaced by the
     * column's surface height. Columns nearer than 4.5 blocks are skipped. The rest are kept by a
     * deterministic per-column roll, so the same altar in the same world always gives the same
     * pattern.
     */
    public static void queueBossCorruption(ServerLevel level, BlockPos altar, int radius) {
        if (!NorroRiaConfig.INSTANCE.bossCorruptionEnabled || radius <= 0 || !mobGriefing(level)) {
            return;
        }
        List<BlockPos> positions = new ArrayList<>();
        long seed = altar.asLong() ^ level.getSeed();
        for (int dz = -radius; dz <= radius; dz++) {
            for (int dx = -radius; dx <= radius; dx++) {
                double distance = Math.sqrt(dx * dx + dz * dz);
                if (distance > radius || distance < 4.5D) {
                    continue;
                }
                long noise = mix(seed + dx * 341873128712L + dz * 132897987541L);
                // The keep chance falls off from the centre outward. With radius 10, a column at
                // distance 4.5 gets 43 + (int)(18 * 0.55) = 52 of 100 buckets, and one at distance
                // 10 gets 43.
                int threshold = 43 + (int) (18.0D * (1.0D - distance / radius));
                if (Math.floorMod(noise, 100L) < threshold) {
                    positions.add(new BlockPos(altar.getX() + dx, altar.getY(), altar.getZ() + dz));
                }
            }
        }
        // The corruption spreads outward. The task has no block cap, so it ends only when its
        // queue empties or mob griefing is turned off.
        positions.sort(Comparator.comparingDouble(pos -> horizontalDistanceSqr(pos, altar)));
        TASKS.add(new ConversionTask(level, new ArrayDeque<>(positions), ConversionKind.BOSS, Integer.MAX_VALUE));
    }

    /**
     * Fills a solid sphere of positions, nearest first, and stops after maxBlocks successful
     * changes.
     */
    public static void queueVoidMakerConversion(ServerLevel level, BlockPos impact, int radius, int maxBlocks) {
        if (!NorroRiaConfig.INSTANCE.voidMakerTerrainConversion || radius <= 0 || maxBlocks <= 0 || !mobGriefing(level)) {
            return;
        }
        List<BlockPos> positions = new ArrayList<>();
        for (BlockPos pos : BlockPos.betweenClosed(impact.offset(-radius, -radius, -radius), impact.offset(radius, radius, radius))) {
            if (pos.distSqr(impact) <= radius * radius) {
                // betweenClosed reuses one mutable position, so each kept position must be copied
                // before it is stored.
                positions.add(pos.immutable());
            }
        }
        positions.sort(Comparator.comparingDouble(pos -> pos.distSqr(impact)));
        TASKS.add(new ConversionTask(level, new ArrayDeque<>(positions), ConversionKind.VOID_MAKER, maxBlocks));
    }

    /**
     * A BOSS task may inspect 32 positions and change 14 blocks per tick; a VOID_MAKER task may
     * inspect 24 and change 8. Each position leaves the queue before it is checked, so unloaded or
     * unchangeable positions are dropped and never retried. Only a successful setBlock spends the
     * change budget or counts toward maxBlocks.
     */
    private static void tick(ServerLevel level) {
        Iterator<ConversionTask> iterator = TASKS.iterator();
        while (iterator.hasNext()) {
            ConversionTask task = iterator.next();
            if (task.level != level) {
                continue;
            }
            int scanBudget = task.kind == ConversionKind.BOSS ? 32 : 24;
            int changeBudget = task.kind == ConversionKind.BOSS ? 14 : 8;
            while (scanBudget-- > 0 && changeBudget > 0 && !task.positions.isEmpty() && task.converted < task.maxBlocks) {
                BlockPos pos = task.positions.remove();
                if (!level.isLoaded(pos)) {
                    continue;
                }
                if (task.kind == ConversionKind.BOSS) {
                    // The heightmap gives the Y just above the highest motion-blocking non-leaf
                    // block, so subtracting 1 lands on that top block.
                    int topY = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos.getX(), pos.getZ()) - 1;
                    pos = new BlockPos(pos.getX(), topY, pos.getZ());
                }
                BlockState oldState = level.getBlockState(pos);
                BlockState replacement = replacementFor(level, pos, oldState, task.kind);
                // Skipping unchanged states means an already converted block, such as void stone
                // mapping to void stone again, spends no budget.
                if (replacement == null || replacement == oldState) {
                    continue;
                }
                // Flag 3 updates neighbours and sends the change to clients.
                if (level.setBlock(pos, replacement, 3)) {
                    task.converted++;
                    changeBudget--;
                }
            }
            // Turning mob griefing off while a conversion runs drops the task for good.
            if (task.positions.isEmpty() || task.converted >= task.maxBlocks || !mobGriefing(level)) {
                iterator.remove();
            }
        }
    }

    /**
     * Returns null to leave a block alone. Any state holding water, waterlogged blocks included,
     * becomes void water, while other fluids are left. BOSS turns every other block into void
     * stone, with a sparse position-keyed mix of crystal and ritual stone. VOID_MAKER converts
     * only wood, stone-like terrain and full-cube solids.
     */
    private static BlockState replacementFor(ServerLevel level, BlockPos pos, BlockState state, ConversionKind kind) {
        if (state.isAir() || isProtected(level, pos, state, kind)) {
            return null;
        }
        if (state.getFluidState().is(FluidTags.WATER)) {
            return ModBlocks.VOID_WATER.defaultBlockState();
        }
        if (!state.getFluidState().isEmpty()) {
            return null;
        }
        if (kind == ConversionKind.BOSS) {
            long pattern = mix(pos.asLong());
            // The 83 test runs first, so a hash divisible by both 83 and 31 gives crystal.
            if (Math.floorMod(pattern, 83L) == 0L) {
                return ModBlocks.VOID_CRYSTAL_BLOCK.defaultBlockState();
            }
            if (Math.floorMod(pattern, 31L) == 0L) {
                return ModBlocks.RITUAL_STONE.defaultBlockState();
            }
            return ModBlocks.VOID_STONE.defaultBlockState();
        }
        if (state.is(BlockTags.LOGS) || state.is(BlockTags.PLANKS) || state.is(BlockTags.WOODEN_SLABS)
                || state.is(BlockTags.WOODEN_STAIRS) || state.is(BlockTags.WOODEN_FENCES)) {
            return ModBlocks.VOID_PLANKS.defaultBlockState();
        }
        if (state.is(BlockTags.DIRT) || state.is(BlockTags.BASE_STONE_OVERWORLD) || state.is(BlockTags.STONE_ORE_REPLACEABLES)
                || state.is(BlockTags.DEEPSLATE_ORE_REPLACEABLES)) {
            return ModBlocks.VOID_STONE.defaultBlockState();
        }
        return state.isCollisionShapeFullBlock(level, pos) ? ModBlocks.VOID_STONE.defaultBlockState() : null;
    }

    /**
     * Blocks that are never converted: anything with a block entity, states with a negative
     * destroy speed, portals, the listed technical blocks, the altar and ritual stone. BOSS also
     * spares obsidian, crying obsidian and soul fire.
     */
    private static boolean isProtected(ServerLevel level, BlockPos pos, BlockState state, ConversionKind kind) {
        if (state.hasBlockEntity() || level.getBlockEntity(pos) != null || state.getDestroySpeed(level, pos) < 0.0F || state.is(BlockTags.PORTALS)) {
            return true;
        }
        Block block = state.getBlock();
        if (block == Blocks.BEDROCK || block == Blocks.BARRIER || block == Blocks.COMMAND_BLOCK
                || block == Blocks.CHAIN_COMMAND_BLOCK || block == Blocks.REPEATING_COMMAND_BLOCK
                || block == Blocks.STRUCTURE_BLOCK || block == Blocks.JIGSAW || block == Blocks.END_PORTAL
                || block == Blocks.END_GATEWAY || block == Blocks.NETHER_PORTAL || block == ModBlocks.VOID_ALTAR
                || block == ModBlocks.RITUAL_STONE) {
            return true;
        }
        return kind == ConversionKind.BOSS && (block == Blocks.OBSIDIAN || block == Blocks.CRYING_OBSIDIAN
                || block == Blocks.SOUL_FIRE);
    }

    private static boolean mobGriefing(ServerLevel level) {
        return level.getGameRules().get(GameRules.MOB_GRIEFING);
    }

    private static double horizontalDistanceSqr(BlockPos a, BlockPos b) {
        double dx = a.getX() - b.getX();
        double dz = a.getZ() - b.getZ();
        return dx * dx + dz * dz;
    }

    /**
     * Scrambles the bits of a long so that neighbouring positions give unrelated values. It serves
     * as deterministic noise for choosing columns and block patterns.
     */
    private static long mix(long value) {
        value = (value ^ (value >>> 30)) * -4658895280553007687L;
        value = (value ^ (value >>> 27)) * -7723592293110705685L;
        return value ^ (value >>> 31);
    }

    private enum ConversionKind {
        BOSS,
        VOID_MAKER
    }

    /**
     * One queued conversion. converted counts successful changes and is checked against maxBlocks.
     */
    private static final class ConversionTask {
        private final ServerLevel level;
        private final Queue<BlockPos> positions;
        private final ConversionKind kind;
        private final int maxBlocks;
        private int converted;

        private ConversionTask(ServerLevel level, Queue<BlockPos> positions, ConversionKind kind, int maxBlocks) {
            this.level = level;
            this.positions = positions;
            this.kind = kind;
            this.maxBlocks = maxBlocks;
        }
    }
}
