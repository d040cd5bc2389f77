/*
 * Copies every warp in the plugin's warps file into the Essentials warp store, for senders with
 * warpgui.essentials.export. It reports each warp that fails and then the number copied.
 */
package me.neo.warp;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class WarpExportCommand implements CommandExecutor {

    Gui plugin;

    public WarpExportCommand(Gui gui) {
        plugin = gui;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {
        if (!sender.hasPermission("warpgui.essentials.export")) {
            plugin.sendConfigMessage(sender, "noperm");
            return true;
        }

        if (plugin.essentials) {
            int warp = 0;
            Location loc;
            for (String w : plugin.warps.getConfigurationSection("Warps").getKeys(false)) {

                try {
                    // A missing location section makes getConfigurationSection return null and
                    // this line throw, so the warp is reported and skipped without stopping the
                    // loop.
                    loc = Location.deserialize(plugin.warps.getConfigurationSection("Warps." + w + ".location").getValues(false));
                } catch (Exception e) {
                    e.printStackTrace();
                    plugin.sendConfigMessage(sender, "exporterror", w);
                    continue;
                }

                try {
                    plugin.ess.getWarps().setWarp(w, loc);
                    // A warp is counted only after setWarp returns, so with five warps of which
                    // one fails, the final message reports 4.
                    warp++;
                } catch (Exception e) {
                    e.printStackTrace();
                    plugin.sendConfigMessage(sender, "exporterror", w);
                }
            }

            plugin.sendConfigMessage(sender, "essentialsExport", String.valueOf(warp));
            return true;
        } else {
            plugin.sendConfigMessage(sender, "noessentials");
            return true;
        }

    }
}
