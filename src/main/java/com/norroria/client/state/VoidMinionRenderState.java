package com.norroria.client.state;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

/**
 * Render state that VoidMinionModel reads each frame to show elite parts and drive the attack
 * swing.
 */
public final class VoidMinionRenderState extends LivingEntityRenderState {
    public boolean elite;
    public float attackProgress;
}
