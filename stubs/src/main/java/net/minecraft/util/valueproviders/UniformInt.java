// Stand-in for Minecraft's UniformInt: an int from a closed range.
package net.minecraft.util.valueproviders;
public class UniformInt extends IntProvider {
    public static UniformInt of(int min, int max) { return new UniformInt(); }
}
