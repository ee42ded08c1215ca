// Stand-in for Brigadier's LiteralArgumentBuilder: a fixed word node.
package com.mojang.brigadier.builder;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Map;
public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;
    protected LiteralArgumentBuilder(String literal) { this.literal = literal; }
    public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }
    @Override
    protected LiteralArgumentBuilder<S> getThis() { return this; }
    @Override
    public void parse(StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException {
        // On a mismatch the cursor stays past the word; Brigadier's literal node resets it.
        if (!reader.readUnquotedString().equals(this.literal)) throw new CommandSyntaxException("Expected " + this.literal);
    }
}
