// Stand-in for Minecraft's EntityDataSerializers: the kinds used.
package net.minecraft.network.syncher;
public final class EntityDataSerializers {
    public static final EntityDataSerializer<Boolean> BOOLEAN = new EntityDataSerializer<>();
    public static final EntityDataSerializer<Integer> INT = new EntityDataSerializer<>();
}
