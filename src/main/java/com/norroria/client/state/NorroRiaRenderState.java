/*
 * Per-frame render data for a living entity: phase, spawn progress and rage scale start at one;
 * action, rage progress and the two flags start at zero or false.
 */
package com.norroria.client.state;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public final class NorroRiaRenderState extends LivingEntityRenderState {
    public int phase = 1;
    public int action;
    public boolean shielded;
    public float spawnProgress = 1.0F;
    public boolean raging;
    public float rageProgress;
    public float rageScale = 1.0F;
}
