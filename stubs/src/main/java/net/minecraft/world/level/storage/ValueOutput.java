// Stand-in for Minecraft's ValueOutput: saved values in a map.
package net.minecraft.world.level.storage;
import java.util.LinkedHashMap;
import java.util.Map;
public class ValueOutput {
    private final Map<String, Object> values = new LinkedHashMap<>();
    public void putInt(String key, int value) { this.values.put(key, value); }
    public void putFloat(String key, float value) { this.values.put(key, value); }
    public void putDouble(String key, double value) { this.values.put(key, value); }
    public void putBoolean(String key, boolean value) { this.values.put(key, value); }
    public void putString(String key, String value) { this.values.put(key, value); }
    public ValueInput toInput() { return new ValueInput(Map.copyOf(this.values)); }
}
