package me.neo.warp;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Handles clicks in the warp menu that WarpCommand opens. Only players marked in openGui are
 * handled, and the mark is cleared when they close an inventory.
 */
public class GuiListener implements Listener {

    Gui plugin;

    public GuiListener(Gui gui) {
        plugin = gui;
    }

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();
        if (!plugin.openGui.containsKey(p.getUniqueId())) return;

        // Menu items can't be taken.
        e.setCancelled(true);
        ItemStack item = e.getCurrentItem();
        if (item == null) return;

        // The item's display name is the warp's displayname with & codes translated, as
        // WarpCommand builds it.
        for (String w : plugin.warps.getConfigurationSection("Warps").getKeys(false)) {
            String name = ChatColor.translateAlternateColorCodes('&', plugin.warps.getString("Warps." + w + ".displayname"));
            if (name.equals(item.getItemMeta().getDisplayName())) {
                p.closeInventory();
                new PlayerClass(p).Teleport(w);
                return;
            }
        }
    }

    @EventHandler
    public void onClose(InventoryCloseEvent e) {
        plugin.openGui.remove(e.getPlayer().getUniqueId());
    }

}
