// Stand-in for Minecraft's ValueInput: saved values read back.
package net.minecraft.world.level.storage;
import java.util.Map;
import java.util.Optional;
public class ValueInput {
    private final Map<String, Object> values;
    public ValueInput(Map<String, Object> values) { this.values = values; }
    /**
     * Needs the exact boxed type, so a stored Long read as int gives the fallback, whereas
     * Minecraft converts numeric values.
     */
    private <T> T get(String key, Class<T> type, T fallback) { return type.isInstance(this.values.get(key)) ? type.cast(this.values.get(key)) : fallback; }
    public int getIntOr(String key, int fallback) { return this.get(key, Integer.class, fallback); }
    public float getFloatOr(String key, float fallback) { return this.get(key, Float.class, fallback); }
    public double getDoubleOr(String key, double fallback) { return this.get(key, Double.class, fallback); }
    public boolean getBooleanOr(String key, boolean fallback) { return this.get(key, Boolean.class, fallback); }
    public Optional<String> getString(String key) { return Optional.ofNullable(this.get(key, String.class, null)); }
}
