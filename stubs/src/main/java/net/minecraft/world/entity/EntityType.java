// Stand-in for Minecraft's EntityType: only what norroria calls, with plain behaviour.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<ItemEntity> ITEM = vanilla("item", Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25F, 0.25F));
    public static final EntityType<Player> PLAYER = vanilla("player", Builder.<Player>of((type, level) -> null, MobCategory.MISC).sized(0.6F, 1.8F));
    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width, height;
    private final int trackingRange;
    private final ResourceKey<EntityType<?>> key;

    private EntityType(Builder<T> builder, ResourceKey<EntityType<?>> key) {
        this.factory = builder.factory;
        this.category = builder.category;
        this.width = builder.width;
        this.height = builder.height;
        this.trackingRange = builder.trackingRange;
        this.key = key;
    }

    private static <T extends Entity> EntityType<T> vanilla(String name, Builder<T> builder) {
        ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, builder.build(key));
    }

    /**
     * The spawn reason is ignored and the factory is always called, while Minecraft returns null
     * when the type is not enabled by the level's feature flags.
     */
    public T create(Level level, EntitySpawnReason reason) {
        return this.factory.create(this, level);
    }

    public MobCategory getCategory() { return this.category; }
    public float getWidth() { return this.width; }
    public float getHeight() { return this.height; }
    public int clientTrackingRange() { return this.trackingRange; }

    public Component getDescription() {
        return Component.translatable("entity." + this.key.identifier().getNamespace() + "." + this.key.identifier().getPath());
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F, height = 1.8F;
        private int trackingRange = 5;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * This does nothing in this stub, while Minecraft's builder records it on the built type;
         * notInPeaceful and updateInterval below are ignored the same way.
         */
        public Builder<T> fireImmune() {
            return this;
        }

        public Builder<T> notInPeaceful() {
            return this;
        }

        public Builder<T> clientTrackingRange(int range) {
            this.trackingRange = range;
            return this;
        }

        public Builder<T> updateInterval(int interval) {
            return this;
        }

        public EntityType<T> build(ResourceKey<EntityType<?>> key) {
            return new EntityType<>(this, key);
        }
    }
}
