// Stand-in for Brigadier's CommandDispatcher: registers, parses, runs commands.
package com.mojang.brigadier;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.HashMap;
import java.util.Map;
public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");
    /**
     * Returns the builder itself, where Brigadier returns the LiteralCommandNode built from it.
     */
    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        this.root.then(command);
        return command;
    }
    public ParseResults<S> parse(String command, S source) {
        StringReader reader = new StringReader(command);
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = this.root;
        CommandSyntaxException error = null;
        while (node != null && reader.canRead()) {
            ArgumentBuilder<S, ?> current = node;
            node = null;
            int start = reader.getCursor();
            // Takes the first child that passes its requirement and parses, where Brigadier tries
            // each such child and keeps the best result.
            for (ArgumentBuilder<S, ?> child : current.getArguments()) {
                if (!child.getRequirement().test(source)) continue;
                try {
                    child.parse(reader, arguments);
                    if (reader.canRead() && reader.peek() != ' ') throw new CommandSyntaxException("Expected whitespace to end one argument");
                    if (reader.canRead()) reader.skip();
                    node = child;
                    break;
                } catch (CommandSyntaxException e) {
                    if (!(child instanceof LiteralArgumentBuilder)) error = e;
                    reader.setCursor(start);
                }
            }
            if (node == null) return new ParseResults<>(new CommandContext<>(source, arguments, null), reader, error);
        }
        return new ParseResults<>(new CommandContext<>(source, arguments, node.getCommand()), reader, null);
    }
    public int execute(String input, S source) throws CommandSyntaxException { return this.execute(this.parse(input, source)); }
    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (parse.error() != null) throw parse.error();
        Command<S> command = parse.getContext().getCommand();
        if (parse.getReader().canRead() || command == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return command.run(parse.getContext());
    }
}
