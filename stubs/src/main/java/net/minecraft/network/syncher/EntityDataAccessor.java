// Stand-in for Minecraft's EntityDataAccessor: id and kind of a slot.
package net.minecraft.network.syncher;
public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
