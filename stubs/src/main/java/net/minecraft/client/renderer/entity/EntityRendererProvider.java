// Stand-in for Minecraft's EntityRendererProvider: a renderer factory; its Context bakes registered model layers.
package net.minecraft.client.renderer.entity;

import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T, ?> create(Context context);
    class Context {
        public ModelPart bakeLayer(ModelLayerLocation layer) {
            return ModelLayerRegistry.get(layer).get().bakeRoot();
        }
    }
}
