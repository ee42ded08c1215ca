// Stand-in for Fabric API's ServerLifecycleEvents: the event the server fires once it has stopped.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleEvents {
    public static final Event<ServerStopped> SERVER_STOPPED = Event.create(listeners -> server -> listeners.forEach(l -> l.onServerStopped(server)));

    public interface ServerStopped {
        void onServerStopped(MinecraftServer server);
    }
}
