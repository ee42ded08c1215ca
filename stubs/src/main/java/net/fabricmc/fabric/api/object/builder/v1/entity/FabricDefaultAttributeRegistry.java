// Stand-in for Fabric API's FabricDefaultAttributeRegistry: default attributes per entity type, read by LivingEntity.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;

public final class FabricDefaultAttributeRegistry {
    public static final Map<EntityType<?>, AttributeSupplier> DEFAULTS = new HashMap<>();

    public static void register(EntityType<? extends LivingEntity> type, AttributeSupplier.Builder builder) {
        DEFAULTS.put(type, builder.build());
    }
}
