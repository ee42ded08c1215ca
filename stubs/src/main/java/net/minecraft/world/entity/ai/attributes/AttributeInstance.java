// Stand-in for Minecraft's AttributeInstance: the base value an entity has for one attribute.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private double baseValue;

    public AttributeInstance(double baseValue) {
        this.baseValue = baseValue;
    }

    public void setBaseValue(double value) { this.baseValue = value; }
    public double getValue() { return this.baseValue; }
}
