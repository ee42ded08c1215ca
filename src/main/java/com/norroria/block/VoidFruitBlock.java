/*
 * Models a fruit that hangs under void leaves and ages from zero to a ripe maximum on random
 * ticks. Using a ripe fruit with an empty hand drops one Void Fruit item and resets the age, so
 * the same block ripens again. Removing the leaves above turns the fruit into air.
 */
package com.norroria.block;

import com.norroria.registry.ModBlocks;
import com.norroria.registry.ModItems;
import com.norroria.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Void Fruit hanging under void leaves. Ripens over random ticks; picking a ripe one yields a fruit and starts it over.
 */
public final class VoidFruitBlock extends Block {
    /**
     * Age value at which the fruit counts as ripe and can be picked.
     */
    public static final int MAX_AGE = 3;
    public static final IntegerProperty AGE = BlockStateProperties.AGE_3;

    public VoidFruitBlock(Properties properties) {
        super(properties);
        // Fresh fruit always starts unripe.
        this.registerDefaultState(this.stateDefinition.any().setValue(AGE, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // AGE must be registered here before any state can hold it.
        builder.add(AGE);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int age = state.getValue(AGE);
        // Each random tick has a one in four chance to add a step. Going from 0 to 3 therefore
        // needs three successes, about twelve random ticks on average.
        if (age < MAX_AGE && random.nextInt(4) == 0) {
            // Flag 2 updates clients without neighbour notifications.
            level.setBlock(pos, state.setValue(AGE, age + 1), 2);
        }
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // Only void leaves above can hold the fruit.
        return level.getBlockState(pos.above()).is(ModBlocks.VOID_LEAVES);
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess, BlockPos pos,
            Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        // Only a change above is checked, so the fruit drops away when its leaves disappear.
        return direction == Direction.UP && !this.canSurvive(state, level, pos) ? Blocks.AIR.defaultBlockState() : state;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        if (state.getValue(AGE) < MAX_AGE) {
            // Unripe fruit passes, so other interactions can still take place.
            return InteractionResult.PASS;
        }
        if (level instanceof ServerLevel serverLevel) {
            // Drop, sound and reset all happen on the server. Setting the age back to 0 starts the
            // next ripening cycle in place.
            Block.popResource(serverLevel, pos, new ItemStack(ModItems.VOID_FRUIT));
            serverLevel.playSound(null, pos, ModSounds.GROVE_PLANT, SoundSource.BLOCKS, 1.0F, 0.8F + serverLevel.getRandom().nextFloat() * 0.4F);
            serverLevel.setBlock(pos, state.setValue(AGE, 0), 2);
        }
        // Success is returned on both sides so the client shows the hand swing.
        return InteractionResult.SUCCESS;
    }
}
