/*
 * Declares the keys for six model layers and registers a layer-definition factory for each with
 * Fabric's ModelLayerRegistry. Each key pairs a mod-namespaced id with a layer name: "main" for
 * the four entity bodies and "armor" for the helmet and crown.
 */
package com.norroria.client.model;

import com.norroria.NorroRiaMod;

import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.model.geom.ModelLayerLocation;

public final class ModModelLayers {
    public static final ModelLayerLocation VOID_EMPEROR = new ModelLayerLocation(NorroRiaMod.id("void_emperor"), "main");
    public static final ModelLayerLocation VOID_MINION = new ModelLayerLocation(NorroRiaMod.id("void_minion"), "main");
    public static final ModelLayerLocation EMPEROR_HELMET = new ModelLayerLocation(NorroRiaMod.id("emperor_helmet"), "armor");
    public static final ModelLayerLocation VOID_CROWN = new ModelLayerLocation(NorroRiaMod.id("void_crown"), "armor");
    public static final ModelLayerLocation VOID_GROVE_MOB = new ModelLayerLocation(NorroRiaMod.id("void_grove_mob"), "main");
    public static final ModelLayerLocation VOID_WISP = new ModelLayerLocation(NorroRiaMod.id("void_wisp"), "main");

    /**
     * Private so the class stays a holder for the layer keys and the static registration method.
     */
    private ModModelLayers() {
    }

    /**
     * Each key is bound to a static factory method reference, so no mesh is built here; the
     * factory runs when the registry asks for that layer's definition.
     */
    public static void register() {
        ModelLayerRegistry.registerModelLayer(VOID_EMPEROR, NorroRiaModel::createBodyLayer);
        ModelLayerRegistry.registerModelLayer(VOID_MINION, VoidMinionModel::createBodyLayer);
        ModelLayerRegistry.registerModelLayer(EMPEROR_HELMET, EmperorHelmetModel::createLayer);
        ModelLayerRegistry.registerModelLayer(VOID_CROWN, VoidCrownModel::createLayer);
        ModelLayerRegistry.registerModelLayer(VOID_GROVE_MOB, VoidGroveMobModel::createBodyLayer);
        ModelLayerRegistry.registerModelLayer(VOID_WISP, VoidWispModel::createBodyLayer);
    }
}
