// Stand-in for Minecraft's ScheduledTickAccess: tick scheduling (none in the host).
package net.minecraft.world.level;
public interface ScheduledTickAccess {
}
