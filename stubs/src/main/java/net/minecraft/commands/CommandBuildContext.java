// Stand-in for Minecraft's CommandBuildContext (empty).
package net.minecraft.commands;
public interface CommandBuildContext {
}
