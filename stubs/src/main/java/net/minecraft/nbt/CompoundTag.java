// Stand-in for Minecraft's CompoundTag: a map of named values.
package net.minecraft.nbt;
import java.util.HashMap;
import java.util.Map;
public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();
    public void putBoolean(String key, boolean value) { this.values.put(key, value); }
    public boolean getBooleanOr(String key, boolean fallback) { return this.values.get(key) instanceof Boolean b ? b : fallback; }
    public CompoundTag copy() {
        CompoundTag tag = new CompoundTag();
        tag.values.putAll(this.values);
        return tag;
    }
    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag t && t.values.equals(this.values); }
    @Override
    public int hashCode() { return this.values.hashCode(); }
}
