// Stand-in for Fabric API's ModelLayerRegistry: keeps the layer definition provider of each model layer.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public final class ModelLayerRegistry {
    private static final Map<ModelLayerLocation, Supplier<LayerDefinition>> LAYERS = new HashMap<>();
    public static void registerModelLayer(ModelLayerLocation layer, Supplier<LayerDefinition> provider) { LAYERS.put(layer, provider); }
    public static Supplier<LayerDefinition> get(ModelLayerLocation layer) { return LAYERS.get(layer); }
}
