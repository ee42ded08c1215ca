// Stand-in for Minecraft's EquipmentAsset: marker type of equipment asset keys.
package net.minecraft.world.item.equipment;
public interface EquipmentAsset {
}
