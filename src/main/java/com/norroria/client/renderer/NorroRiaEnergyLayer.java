/*
 * Adds a scrolling energy-swirl overlay over the boss's own model, using the aura texture, that
 * shows only while the boss is shielded, in phase 3 or later, or raging.
 */
package com.norroria.client.renderer;

import com.norroria.NorroRiaMod;
import com.norroria.client.model.NorroRiaModel;
import com.norroria.client.state.NorroRiaRenderState;

import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.EnergySwirlLayer;
import net.minecraft.resources.Identifier;

public final class NorroRiaEnergyLayer extends EnergySwirlLayer<NorroRiaRenderState, NorroRiaModel> {
    private static final Identifier TEXTURE =
        NorroRiaMod.id("textures/entity/void_emperor_aura.png");

    public NorroRiaEnergyLayer(RenderLayerParent<NorroRiaRenderState, NorroRiaModel> parent) {
        super(parent);
    }

    @Override
    protected boolean isPowered(NorroRiaRenderState renderState) {
        // Any one of the three flags turns the swirl on; a phase 2 boss that is neither shielded
        // nor raging gets none.
        return renderState.shielded
            || renderState.phase >= 3
            || renderState.raging;
    }

    @Override
    protected float xOffset(float tickCount) {
        // The texture scrolls 0.012 per tick, so after 100 ticks it has shifted by 1.2.
        return tickCount * 0.012F;
    }

    @Override
    protected Identifier getTextureLocation() {
        return TEXTURE;
    }

    @Override
    protected NorroRiaModel model() {
        return this.getParentModel();
    }
}
