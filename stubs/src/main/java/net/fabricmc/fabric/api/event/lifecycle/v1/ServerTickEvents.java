// Stand-in for Fabric API's ServerTickEvents: the end-of-tick events the server loop fires.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

/**
 * Only end-of-tick events here; Fabric API also offers start-of-tick events.
 */
public final class ServerTickEvents {
    public static final Event<EndTick> END_SERVER_TICK = Event.create(listeners -> server -> listeners.forEach(l -> l.onEndTick(server)));
    public static final Event<EndLevelTick> END_LEVEL_TICK = Event.create(listeners -> level -> listeners.forEach(l -> l.onEndTick(level)));

    public interface EndTick {
        void onEndTick(MinecraftServer server);
    }

    public interface EndLevelTick {
        void onEndTick(ServerLevel level);
    }
}
