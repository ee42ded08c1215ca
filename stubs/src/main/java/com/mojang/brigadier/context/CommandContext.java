// Stand-in for Brigadier's CommandContext: the source and parsed arguments of a command run.
package com.mojang.brigadier.context;
import com.mojang.brigadier.Command;
import java.util.Map;
public class CommandContext<S> {
    private final S source;
    private final Map<String, Object> arguments;
    private final Command<S> command;
    public CommandContext(S source, Map<String, Object> arguments, Command<S> command) {
        this.source = source;
        this.arguments = arguments;
        this.command = command;
    }
    public S getSource() { return this.source; }
    public Command<S> getCommand() { return this.command; }
    public <V> V getArgument(String name, Class<V> clazz) {
        if (!this.arguments.containsKey(name)) throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        return clazz.cast(this.arguments.get(name));
    }
}
