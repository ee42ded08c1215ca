/*
 * Makes crystal blocks chime and throw sparks on the server while an entity stands on them,
 * throttled by the entity's age in ticks.
 */
package com.norroria.block;

import com.norroria.registry.ModParticles;
import com.norroria.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Solid void crystal. It chimes and sparks under anything walking across it.
 */
public final class VoidCrystalBlock extends Block {
    public VoidCrystalBlock(Properties properties) {
        super(properties);
    }

    @Override
    public void stepOn(Level level, BlockPos pos, BlockState state, Entity entity) {
        // Firing only when the entity's tick count is a multiple of 20 limits the effect to about
        // once a second per entity.
        if (level instanceof ServerLevel serverLevel && entity.tickCount % 20 == 0) {
            // Pitch is randomised between 0.8 and 1.2.
            serverLevel.playSound(null, pos, ModSounds.CRYSTAL_CHIME, SoundSource.BLOCKS, 0.55F, 0.8F + serverLevel.getRandom().nextFloat() * 0.4F);
            // Four sparks appear at the centre just above the top face, spread 0.3 sideways.
            serverLevel.sendParticles(ModParticles.VOID_SPARK, pos.getX() + 0.5D, pos.getY() + 1.05D, pos.getZ() + 0.5D, 4, 0.3D, 0.05D, 0.3D, 0.01D);
        }
        // The default step behaviour still runs after the effect.
        super.stepOn(level, pos, state, entity);
    }
}
