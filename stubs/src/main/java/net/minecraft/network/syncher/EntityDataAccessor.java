// Stand-in for Minecraft's EntityDataAccessor: the id and kind of a synched data slot.
package net.minecraft.network.syncher;
public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
