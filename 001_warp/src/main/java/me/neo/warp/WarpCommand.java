package me.neo.warp;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Handles /warp. No argument or a page number opens that GUI page, "list" shows a chat list, and
 * any other word teleports to that warp.
 */
public class WarpCommand implements CommandExecutor {

    Gui plugin;

    public WarpCommand(Gui gui) {
        plugin = gui;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Every branch here returns. The noessentials message below is reached only when
        // Essentials is absent.
        if (plugin.essentials) {
            if (sender instanceof Player) {
                Player p = (Player) sender;
                if (args.length == 0) {
                    warpGui(p, 1);
                    return true;
                } else if (args[0].equals("0")) {
                    warpGui(p, 1);
                    return true;
                } else if (args[0].equals("list")) {
                    if (args.length < 2 || args[1] == null || args[0].equals("0")) {
                        List<String> list = new ArrayList<>();
                        warpList(p, 1);
                        plugin.sendConfigMessage(p, "warplist", String.valueOf(list).replace("[", "").replace("]", ""));
                        return true;
                    } else {
                        try {
                            warpList(p, Integer.parseInt(args[1]));
                            return true;
                        } catch (NumberFormatException e) {
                            plugin.sendConfigMessage(p, "listnumber");
                            return true;
                        }
                    }
                } else {
                    // Any argument that parses as an integer is taken as a GUI page, so a warp
                    // whose name is a number cannot be reached by name.
                    try {
                        warpGui(p, Integer.parseInt(args[0]));
                        return true;
                    } catch (NumberFormatException e) {
                        if (plugin.warps.getString("Warps." + args[0]) != null) {
                            // Each warp has its own permission node, warpgui.warp.<name>.
                            if (!p.hasPermission("warpgui.warp." + args[0])) {
                                plugin.sendConfigMessage(p, "noperm");
                                return true;
                            }
                            new PlayerClass(p).Teleport(args[0]);
                            return true;
                        } else {
                            plugin.sendConfigMessage(p, "warpunknown", args[0]);
                            return true;
                        }
                    }
                }
            } else {
                plugin.sendConfigMessage(sender, "console");
                return true;
            }
        }
        plugin.sendConfigMessage(sender, "noessentials");
        return true;
    }

    /**
     * A chat list page holds up to 25 warps. Page 2 covers indices 25 to 49.
     */
    private void warpList(Player p, int i) {
        List<String> warps = new ArrayList<>(), listReturn = new ArrayList<>();

        // For example, i = 2 gives grab 50 and start 25.
        int grab = (i * 25), start = (grab - 25), number = 0;

        for (String w : plugin.warps.getConfigurationSection("Warps").getKeys(false)) {
            warps.add(w);
        }

        // A page that starts past the end reports nowarps with the requested page number.
        if (warps.size() < start) {
            plugin.sendConfigMessage(p, "nowarps", String.valueOf(i));
            return;
        }

        for (String w : warps) {

            String warpToGrab = warps.get(start);

            if (!p.hasPermission("warpgui.warp." + w)) continue;

            // number toggles between 0 and 1, so consecutive entries alternate gray and dark red.
            if (number == 0) {
                number++;
                listReturn.add(ChatColor.GRAY + warpToGrab);
            } else {
                number--;
                listReturn.add(ChatColor.DARK_RED + warpToGrab);
            }

            start++;
            // Stops after the last warp or after 25 entries, whichever comes first.
            if (start > warps.size() - 1) break;
            if (start == grab) break;
        }

        plugin.sendConfigMessage(p, "warplist", String.valueOf(listReturn).replace("[", "").replace("]", ""));
        // start is now one past the last index shown and is reported against the total warp count.
        plugin.sendConfigMessage(p, "listshow", String.valueOf(start), String.valueOf(warps.size()));

    }

    /**
     * A GUI page holds up to 54 items, which is six rows of nine. Page 2 starts at index 54.
     */
    private void warpGui(Player p, int i) {
        String warpToGrab = null;
        List<String> warps = new ArrayList<>();
        int grab = (i * 54), start = (grab - 54);

        try {
            for (String w : plugin.warps.getConfigurationSection("Warps").getKeys(false)) {
                warps.add(w);
            }
        } catch (NullPointerException e) {
            plugin.sendConfigMessage(p, "nowarps", String.valueOf(1));
            return;
        }

        if (warps.size() < start) {
            plugin.sendConfigMessage(p, "nowarps", String.valueOf(i));
            return;
        }

        // Rows follow the total warp count, not the count on this page. For example, 10 warps need
        // 2 rows and 46 or more fill all 6 (54 slots).
        int rows = 1;

        if (warps.size() >= 10) rows = 2;
        if (warps.size() >= 19) rows = 3;
        if (warps.size() >= 28) rows = 4;
        if (warps.size() >= 37) rows = 5;
        if (warps.size() >= 46) rows = 6;


        // Chest inventory sizes must be multiples of 9. %page% in the configured title becomes the
        // page number.
        Inventory inv = Bukkit.createInventory(null, 9 * rows, plugin.title.replace("%page%", String.valueOf(i)));

        for (String w : warps) {
            if (!p.hasPermission("warpgui.warp." + w)) continue;
            ItemStack pv;

            try {
                warpToGrab = warps.get(start);
            } catch (Error e) {
                e.printStackTrace();
            }

            // Stored type names are upper-cased for Material.getMaterial. A missing or unknown
            // type falls back to a barrier and notifies holders of warpgui.admin.notify.
            try {
                pv = new ItemStack(Material.getMaterial(plugin.warps.getString("Warps." + warpToGrab + ".Item.type").toUpperCase()));
            } catch (Exception e) {
                System.out.println("Error setting warp item for " + w + ". Using barrier instead.");
                for (Player online : Bukkit.getOnlinePlayers()) {
                    if (online.hasPermission("warpgui.admin.notify")) {
                        plugin.sendConfigMessage(online, "itemerror", w);
                    }
                }
                pv = new ItemStack(Material.BARRIER);
            }

            ItemMeta m = pv.getItemMeta();
            m.setDisplayName(Color(plugin.warps.getString("Warps." + warpToGrab + ".displayname")));
            String name = plugin.warps.getString("Warps." + warpToGrab + ".name");
            m.setLore(Lore(warpToGrab, name));
            pv.setItemMeta(m);
            inv.addItem(pv);

            start++;

            if (start > warps.size() - 1) break;
            if (start == grab) break;
        }
        p.openInventory(inv);
        // Records that this player has the warp GUI open.
        plugin.openGui.put(p.getUniqueId(), true);
    }

    /**
     * Copies the stored lore, translating & colour codes and replacing %warp% with the warp's name
     * field.
     */
    private List<String> Lore(String start, String w) {

        List<String> newlore = new ArrayList<>();
        List<String> lore = new ArrayList<>(plugin.warps.getStringList("Warps." + start + ".Item.lore"));

        for (String l : lore) {
            newlore.add(Color(l).replace("%warp%", w));
        }
        return newlore;
    }

    /**
     * Translates & colour codes into chat colours.
     */
    private String Color(String l) {
        return ChatColor.translateAlternateColorCodes('&', l);
    }

}
