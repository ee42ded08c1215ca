// Stand-in for Minecraft's CommandBuildContext: the lookup context handed to command registration (empty here).
package net.minecraft.commands;
public interface CommandBuildContext {
}
