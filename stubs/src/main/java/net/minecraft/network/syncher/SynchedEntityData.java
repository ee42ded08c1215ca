// Stand-in for Minecraft's SynchedEntityData: synched values in a map.
package net.minecraft.network.syncher;
import java.util.HashMap;
import java.util.Map;
public class SynchedEntityData {
    private static final Map<Class<?>, Integer> ID_COUNTS = new HashMap<>();
    private final Map<EntityDataAccessor<?>, Object> values;
    private SynchedEntityData(Map<EntityDataAccessor<?>, Object> values) { this.values = values; }
    /**
     * Ids have no cap here. Minecraft throws once a class hierarchy goes past id 254.
     */
    public static <T> EntityDataAccessor<T> defineId(Class<?> owner, EntityDataSerializer<T> serializer) {
        int id = 0;
        for (Class<?> c = owner; c != null && id == 0; c = c.getSuperclass()) id = ID_COUNTS.getOrDefault(c, 0);
        ID_COUNTS.put(owner, id + 1);
        return new EntityDataAccessor<>(id, serializer);
    }
    public <T> T get(EntityDataAccessor<T> accessor) { return (T) this.values.get(accessor); }
    /**
     * The value is stored without marking it dirty or calling the entity's onSyncedDataUpdated.
     * Minecraft does both when the value changes.
     */
    public <T> void set(EntityDataAccessor<T> accessor, T value) {
        if (!this.values.containsKey(accessor)) throw new IllegalArgumentException("Undefined data id " + accessor.id());
        this.values.put(accessor, value);
    }
    public static class Builder {
        private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();
        public Builder(Object owner) {
        }
        public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
            this.values.put(accessor, value);
            return this;
        }
        public SynchedEntityData build() { return new SynchedEntityData(this.values); }
    }
}
