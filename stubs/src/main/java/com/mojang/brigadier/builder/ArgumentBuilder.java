// Stand-in for Brigadier's ArgumentBuilder: a command tree node.
package com.mojang.brigadier.builder;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Command<S> command;
    private Predicate<S> requirement = s -> true;
    protected abstract T getThis();
    /**
     * Builders parse here; in Brigadier a builder is turned into a command node by build(), and
     * the nodes parse.
     */
    public abstract void parse(StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException;
    public T then(ArgumentBuilder<S, ?> argument) {
        this.children.add(argument);
        return this.getThis();
    }
    public T executes(Command<S> command) {
        this.command = command;
        return this.getThis();
    }
    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this.getThis();
    }
    public List<ArgumentBuilder<S, ?>> getArguments() { return this.children; }
    public Command<S> getCommand() { return this.command; }
    public Predicate<S> getRequirement() { return this.requirement; }
}
