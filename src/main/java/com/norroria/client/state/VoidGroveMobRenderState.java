/*
 * Render state for grove mobs, adding a kind number and an attack progress to the living-entity
 * data.
 */
package com.norroria.client.state;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public final class VoidGroveMobRenderState extends LivingEntityRenderState {
    // 0 = stalker, 1 = brute, 2 = warden
    public int kind;
    public float attackProgress;
}
