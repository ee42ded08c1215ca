// Stand-in for Minecraft's MutableComponent: a literal text, or a translation key with arguments (no language loaded: shows the key).
package net.minecraft.network.chat;
import java.util.Arrays;
import java.util.Objects;
public final class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;
    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }
    @Override
    public String getString() { return this.key == null ? this.text : this.key; }
    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent c && Objects.equals(c.text, this.text) && Objects.equals(c.key, this.key) && Arrays.equals(c.args, this.args);
    }
    @Override
    public int hashCode() { return Objects.hash(this.text, this.key); }
    @Override
    public String toString() { return this.key == null ? this.text : this.key + Arrays.toString(this.args); }
}
