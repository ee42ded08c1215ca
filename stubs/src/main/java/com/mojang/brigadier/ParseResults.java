// Stand-in for Brigadier's ParseResults.
package com.mojang.brigadier;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
/**
 * Brigadier's class holds a CommandContextBuilder and a map of errors per node, not one error.
 */
public record ParseResults<S>(CommandContext<S> getContext, StringReader getReader, CommandSyntaxException error) {
}
