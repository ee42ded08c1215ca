/*
 * Lets the altar react only to the Void Emperor Sigil or a Void Orb, and hands ritual start-up to
 * RitualManager on the server. Whether that start succeeds sets the interaction result there.
 */
package com.norroria.block;

import com.norroria.registry.ModItems;
import com.norroria.ritual.RitualManager;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The ritual altar. Offering the Void Emperor Sigil or a Void Orb on it starts the summoning; see {@link RitualManager}.
 */
public final class VoidAltarBlock extends Block {
    public VoidAltarBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        // Any other item, or an empty hand, falls through so the empty-hand use path is tried
        // instead.
        if (!stack.is(ModItems.VOID_EMPEROR_SIGIL) && !stack.is(ModItems.VOID_ORB)) {
            return InteractionResult.TRY_WITH_EMPTY_HAND;
        }
        if (level instanceof ServerLevel serverLevel) {
            // Only the server asks RitualManager; a refused start reports failure to the player.
            return RitualManager.tryStart(serverLevel, pos, player, stack) ? InteractionResult.SUCCESS : InteractionResult.FAIL;
        }
        // The client answers success straight away; the server's own result governs what actually
        // happens.
        return InteractionResult.SUCCESS;
    }
}
