/*
 * Adds no fields; it gives the wisp renderer and model a render-state type of their own.
 */
package com.norroria.client.state;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public final class VoidWispRenderState extends LivingEntityRenderState {
}
