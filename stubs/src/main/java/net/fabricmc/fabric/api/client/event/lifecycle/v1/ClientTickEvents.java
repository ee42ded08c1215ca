// Stand-in for Fabric API's ClientTickEvents: END_CLIENT_TICK, fired by Minecraft.tick().
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;

public final class ClientTickEvents {
    /**
     * Fabric's class also has START_CLIENT_TICK and world tick events; only END_CLIENT_TICK exists
     * here.
     */
    public static final Event<EndTick> END_CLIENT_TICK = Event.create(listeners -> client -> listeners.forEach(l -> l.onEndTick(client)));
    @FunctionalInterface
    public interface EndTick { void onEndTick(Minecraft client); }
}
