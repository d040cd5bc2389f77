/*
 * Removes warps from the plugin's warps file for senders holding warpgui.remove. It clears either
 * every entry under Warps or one named entry, saves the file and replies through the configured
 * messages.
 */
package me.neo.warp;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class DelWarpCommand implements CommandExecutor {

    Gui plugin;

    public DelWarpCommand(Gui gui) {
        plugin = gui;
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String s, String[] args) {
        if (commandSender.hasPermission("warpgui.remove")) {
            if (args.length == 0) {
                plugin.sendConfigMessage(commandSender, "removeerror");
                return true;
            }
            // This check runs before the name lookup, so the argument all always clears the whole
            // section, even when a warp of that name exists.
            if (args[0].equals("all")) {
                int warps = 0;
                for (String w : plugin.warps.getConfigurationSection("Warps").getKeys(false)) {
                    plugin.warps.set("Warps." + w, null);
                    plugin.saveWarps();
                    warps++;
                }
                // The count is the number of keys removed; with three warps the message receives
                // "3".
                plugin.sendConfigMessage(commandSender, "removedall", String.valueOf(warps));
                return true;
            }

            if (plugin.warps.get("Warps." + args[0]) == null) {
                plugin.sendConfigMessage(commandSender, "removefail", args[0]);
                return true;
            }

            plugin.warps.set("Warps." + args[0], null);
            plugin.saveWarps();
            plugin.sendConfigMessage(commandSender, "removed", args[0]);
            return true;

        } else {
            plugin.sendConfigMessage(commandSender, "noperm");
            return true;
        }
    }


}
