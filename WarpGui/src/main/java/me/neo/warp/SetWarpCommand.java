/*
 * Creates or overwrites a warp at the calling player's position. It writes the warp's display data
 * and serialized location into the warps file and caches the Location in warploc for the teleport
 * fallback. Only players with warpgui.create can use it, and it needs a name argument.
 */
package me.neo.warp;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetWarpCommand implements CommandExecutor {

    Gui plugin;

    public SetWarpCommand(Gui gui) {
        plugin = gui;
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (commandSender instanceof Player) {
            Player p = (Player) commandSender;

            if (!p.hasPermission("warpgui.create")) {
                plugin.sendConfigMessage(p, "noperm");
                return true;
            }

            if (args.length == 0) {
                plugin.sendConfigMessage(p, "seterror");
                return true;
            }

            // The GUI item follows the world name: the end and nether world names pick end stone
            // and netherrack, and every other world gets grass.
            String w = p.getWorld().getName(), item;

            if (w.equals("world_the_end")) {
                item = "ender_stone";
            } else if (w.equals("world_nether")) {
                item = "NETHERRACK";
            } else {
                item = "grass";
            }

            List<String> list = new ArrayList<>();
            // %warp% is replaced by the warp's name when the lore is rendered for the GUI.
            list.add("Click here to teleport to %warp%");

            // Setting these paths replaces any warp of the same name, and a name containing a dot
            // is split into nested sections by the configuration path separator.
            plugin.warps.set("Warps." + args[0] + ".name", args[0]);
            plugin.warps.set("Warps." + args[0] + ".displayname", "&3" + args[0]);
            plugin.warps.set("Warps." + args[0] + ".Item.type", item);
            plugin.warps.set("Warps." + args[0] + ".Item.lore", list);
            plugin.warps.set("Warps." + args[0] + ".location", p.getLocation().serialize());

            plugin.saveWarps();
            plugin.warploc.put(args[0], p.getLocation());

            plugin.sendConfigMessage(p, "warpset", args[0]);
            return true;

        } else {
            plugin.sendConfigMessage(commandSender, "console");
            return true;
        }
    }


}
