// Stand-in for Fabric API's EntityRendererRegistry: keeps each entity type's renderer factory.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

/**
 * create, not in Fabric API, throws NullPointerException for an unregistered type.
 */
public final class EntityRendererRegistry {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> FACTORIES = new HashMap<>();
    public static <E extends Entity> void register(EntityType<? extends E> type, EntityRendererProvider<E> factory) { FACTORIES.put(type, factory); }
    @SuppressWarnings("unchecked")
    public static <E extends Entity> EntityRenderer<E, ?> create(EntityType<E> type, EntityRendererProvider.Context context) {
        return ((EntityRendererProvider<E>) FACTORIES.get(type)).create(context);
    }
}
