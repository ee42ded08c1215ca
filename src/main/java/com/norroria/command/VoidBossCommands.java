/*
 * Registers an operator-only voidboss command with two branches. give looks up an item by its
 * command name and puts one into the calling player's inventory. ritual starts a test ritual at
 * the source's position through RitualManager. Each handler returns 1 on success and 0 after
 * sending a failure message.
 */
package com.norroria.command;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.norroria.registry.ModItems;
import com.norroria.ritual.RitualManager;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class VoidBossCommands {
    /**
     * Only static members; not meant to be instantiated.
     */
    private VoidBossCommands() {
    }

    /**
     * The command exists only if this runs during initialisation, before servers fire the
     * registration callback.
     */
    public static void initialize() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
                Commands.literal("voidboss")
                        .requires(source -> source.hasPermission(2))
                        .then(Commands.literal("give")
                                .then(Commands.argument("name", StringArgumentType.word())
                                        .executes(context -> give(context.getSource(), StringArgumentType.getString(context, "name")))))
                        .then(Commands.literal("ritual")
                                .executes(context -> ritual(context.getSource())))
        ));
    }

    private static int give(CommandSourceStack source, String name) {
        Item item = ModItems.byCommandName(name);
        // An unknown name lists every valid command name in the failure message.
        if (item == null) {
            source.sendFailure(Component.literal("Unknown item '" + name + "'. Try one of: " + String.join(", ", ModItems.commandNames())));
            return 0;
        }
        ServerPlayer player = source.getPlayer();
        // Running from the console has no player, so nothing is given.
        if (player == null) {
            source.sendFailure(Component.literal("Only a player can receive items"));
            return 0;
        }
        // If the inventory cannot take the stack, it is reported and not dropped on the ground.
        if (!player.getInventory().add(new ItemStack(item))) {
            source.sendFailure(Component.literal("No room for " + name + " in the inventory"));
            return 0;
        }
        // true also broadcasts the message to other operators.
        source.sendSuccess(() -> Component.literal("Gave " + name + " to " + player.getName().getString()), true);
        return 1;
    }

    private static int ritual(CommandSourceStack source) {
        // The source position is rounded down to the block containing it.
        BlockPos center = BlockPos.containing(source.getPosition());
        // getPlayer is null when the source is not a player; it is passed on as is.
        RitualManager.startTest(source.getLevel(), center, source.getPlayer());
        source.sendSuccess(() -> Component.literal("Void Emperor ritual started at " + center.toShortString()), true);
        return 1;
    }
}
