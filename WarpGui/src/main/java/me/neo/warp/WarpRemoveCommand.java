/*
 * Deletes warps from the Essentials warp store, not from the plugin's warps file: either all of
 * them or one named warp.
 */
package me.neo.warp;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class WarpRemoveCommand implements CommandExecutor {

    Gui plugin;

    public WarpRemoveCommand(Gui gui) {
        plugin = gui;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {
        // Senders without warpgui.essentials.remove get no reply at all, unlike the other
        // commands, which send noperm.
        if (!sender.hasPermission("warpgui.essentials.remove")) return true;

        int warps = 0;

        if (args.length == 0) {
            plugin.sendConfigMessage(sender, "removesyntax");
            return true;
        }

        if (args[0].equals("all")) {
            if (!plugin.essentials) {
                plugin.sendConfigMessage(sender, "noessentials");
                return true;
            }

            // Each removal is tried on its own, so a failing warp is reported and the rest are
            // still removed; warps counts only the successful removals.
            for (String w : plugin.ess.getWarps().getList()) {
                try {
                    plugin.ess.getWarps().removeWarp(w);
                    warps++;
                } catch (Exception e) {
                    e.printStackTrace();
                    plugin.sendConfigMessage(sender, "essentialsremoveError", w);
                }

            }
            plugin.sendConfigMessage(sender, "essentialsremovedall", String.valueOf(warps));
            return true;
        }

        // Any exception from the removal is printed and turned into the essentialsremoveError
        // message for that name.
        try {
            plugin.ess.getWarps().removeWarp(args[0]);
        } catch (Exception e) {
            e.printStackTrace();
            plugin.sendConfigMessage(sender, "essentialsremoveError", args[0]);
            return true;
        }

        plugin.sendConfigMessage(sender, "essentialsremove", args[0]);
        return true;
    }
}
