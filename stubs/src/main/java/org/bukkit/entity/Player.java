// Stand-in for the Bukkit 1.12 API's Player: an online player of the stand-in server. What the
// player is sent, shown and where it is teleported is printed as "[NAME] ...".
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player implements HumanEntity, CommandSender {

    private final String name;
    private final UUID uuid;
    private final Set<String> permissions = new HashSet<>();
    /** Every message sent to the player, in order. */
    public final List<String> messages = new ArrayList<>();
    private boolean op;
    private Location location;
    private Inventory open;

    public Player(String name, Location location) {
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
        this.location = location;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    /** A new Location at each call, as in Bukkit. */
    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    /**
     * No PlayerTeleportEvent is fired and the move never fails here, unlike Bukkit.
     */
    public boolean teleport(Location to) {
        print("teleported to " + to.getWorld().getName() + " " + number(to.getX()) + " " + number(to.getY()) + " " + number(to.getZ()));
        location = to;
        return true;
    }

    @Override
    public boolean hasPermission(String node) {
        // An op holds every node here; in Bukkit an op lacks a node whose declared default is
        // false.
        return op || permissions.contains(node);
    }

    public void setOp(boolean value) {
        op = value;
    }

    /** The host's part: grants a permission node. */
    public void grant(String node) {
        permissions.add(node);
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        print(message);
    }

    @Override
    public void openInventory(Inventory inventory) {
        closeInventory();
        open = inventory;
        print("opened " + inventory.getTitle());
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                print("  " + slot + ": " + item.getType() + " " + item.getItemMeta().getDisplayName() + " " + item.getItemMeta().getLore());
            }
        }
    }

    /**
     * Null when no chest is open here; Bukkit gives an InventoryView, the player's own when
     * nothing else is open.
     */
    public Inventory getOpenInventory() {
        return open;
    }

    /** Fires InventoryCloseEvent, as a server does. */
    @Override
    public void closeInventory() {
        if (open == null) return;
        Inventory closed = open;
        open = null;
        Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(this, closed));
    }

    private void print(String line) {
        System.out.println("[" + name + "] " + line);
    }

    private static String number(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }
}
