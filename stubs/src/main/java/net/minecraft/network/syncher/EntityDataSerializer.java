// Stand-in for Minecraft's EntityDataSerializer: the value kind of a synched data slot.
package net.minecraft.network.syncher;
public record EntityDataSerializer<T>(Class<T> type) {
}
