/*
 * Keeps the client's view of the void storm, set by server packets and counted down each tick. The
 * storm counts as active only while it is flagged and ticks remain.
 */
package com.norroria.client;

public final class VoidStormClientState {
    private static boolean active; private static int remainingTicks;
    private VoidStormClientState() {}
    public static boolean isActive() { return active && remainingTicks > 0; }
    /**
     * Negative remaining values are clamped to 0, which makes the storm count as inactive.
     */
    public static void update(boolean stormActive, int remaining) { active = stormActive; remainingTicks = Math.max(0, remaining); }
    public static void tick(boolean hasPlayer) { if (!hasPlayer) update(false, 0); else if (remainingTicks > 0) remainingTicks--; }
}
