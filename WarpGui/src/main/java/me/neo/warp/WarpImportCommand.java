/*
 * Copies each Essentials warp into the plugin's warps file, for senders with
 * warpgui.essentials.import. Each warp gets the same default name, display name, item and lore
 * that a newly set warp gets. For each warp the command resolves the world and location from
 * Essentials, picks an item from the world name, writes the entry, saves the file and caches the
 * Location in warploc. Console senders get per-warp progress lines, while players get an error for
 * each failed warp and a final count.
 */
package me.neo.warp;

import com.earth2me.essentials.commands.WarpNotFoundException;

import java.util.ArrayList;
import java.util.List;

import net.ess3.api.InvalidWorldException;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WarpImportCommand implements CommandExecutor {

    Gui plugin;

    public WarpImportCommand(Gui gui) {
        plugin = gui;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!sender.hasPermission("warpgui.essentials.import")) {
            plugin.sendConfigMessage(sender, "noperm");
            return true;
        }

        if (!plugin.essentials) {
            plugin.sendConfigMessage(sender, "noessentials");
            return true;
        }

        int warp = 0;
        Location loc = null;
        String world = "world";
        String item;
        List<String> lore;
        // The Essentials list is cast to strings without a check, and each entry serves both as
        // the warp name and as its key under Warps.
        List<String> warps = (List<String>) plugin.ess.getWarps().getList();
        for (String w : warps) {
            if (!(sender instanceof Player)) {
                System.out.println("[WarpGui] Attempting to import " + w);
            }
            try {
                // world is not reset between warps, so when this lookup fails it keeps the
                // previous warp's world, or "world" for the first warp.
                world = plugin.ess.getWarps().getWarp(w).getWorld().getName();
            } catch (WarpNotFoundException | InvalidWorldException e) {
                e.printStackTrace();
            }

            try {
                loc = plugin.ess.getWarps().getWarp(w);
            } catch (WarpNotFoundException | InvalidWorldException e) {
                e.printStackTrace();
                // A null location makes the branch below skip this warp, so the item chosen for it
                // is not used.
                loc = null;
            }

            if (world.equals("world_the_end")) {
                item = "ender_stone";
            } else if (world.equals("world_nether")) {
                item = "netherrack";
            } else {
                item = "grass";
            }

            if (loc == null) {
                if (!(sender instanceof Player)) {
                    System.out.println("Failed to import " + w);
                    continue;
                }
                plugin.sendConfigMessage(sender, "importerror", w);
                continue;
            } else {
                lore = new ArrayList<>();
                lore.add("Click here to teleport to %warp%");
                plugin.warps.set("Warps." + w + ".name", w);
                plugin.warps.set("Warps." + w + ".displayname", "&3" + w);
                plugin.warps.set("Warps." + w + ".Item.type", item);
                plugin.warps.set("Warps." + w + ".Item.lore", lore);
                plugin.warps.set("Warps." + w + ".location", loc.serialize());
                // Saving happens inside the loop, so the file is written once for each imported
                // warp.
                plugin.saveWarps();
                plugin.warploc.put(w, loc);
                if (!(sender instanceof Player)) {
                    System.out.println("Importing of warp " + w + " succeeded");
                }

                warp++;
            }
        }

        // Console senders get no total, only the per-warp lines printed above.
        if (sender instanceof Player) {
            plugin.sendConfigMessage(sender, "essentialsImport", String.valueOf(warp));
        }
        return true;
    }

}
