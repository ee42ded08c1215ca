// Stand-in for Fabric API's ServerEntityEvents: ALLOW_LOAD, asked before an entity joins a level.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;

public final class ServerEntityEvents {
    public static final Event<AllowLoad> ALLOW_LOAD = Event.create(listeners -> (entity, level, reason, fromDisk) ->
            listeners.stream().allMatch(l -> l.allowLoad(entity, level, reason, fromDisk)));

    public interface AllowLoad {
        boolean allowLoad(Entity entity, ServerLevel level, EntitySpawnReason reason, boolean fromDisk);
    }
}
