// Stand-in for Brigadier's CommandContext: source and parsed arguments.
package com.mojang.brigadier.context;
import com.mojang.brigadier.Command;
import java.util.Map;
public record CommandContext<S>(S getSource, Map<String, Object> arguments, Command<S> getCommand) {
    public <V> V getArgument(String name, Class<V> clazz) {
        if (!this.arguments.containsKey(name)) throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        // A wrong type throws ClassCastException; Brigadier throws IllegalArgumentException.
        return clazz.cast(this.arguments.get(name));
    }
}
