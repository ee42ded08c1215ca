// Stand-in for Minecraft's Component: chat text, or a translation key (shown as the key: no language is loaded).
package net.minecraft.network.chat;
import java.util.Arrays;
import java.util.List;
public interface Component {
    String getString();
    static Component literal(String text) { return new Text(text, null, List.of()); }
    static Component translatable(String key, Object... args) { return new Text(null, key, Arrays.asList(args)); }
    record Text(String text, String key, List<Object> args) implements Component {
        @Override
        public String getString() { return this.key == null ? this.text : this.key; }
    }
}
