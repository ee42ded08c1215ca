// Stand-in for Fabric API's FuelValueEvents: BUILD is fired when the fuel map is built.
package net.fabricmc.fabric.api.registry;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.world.level.block.entity.FuelValues;

public final class FuelValueEvents {
    public static final Event<BuildCallback> BUILD = Event.create(listeners -> (builder, context) -> listeners.forEach(l -> l.build(builder, context)));

    public interface BuildCallback {
        void build(FuelValues.Builder builder, Context context);
    }

    public interface Context {
    }
}
