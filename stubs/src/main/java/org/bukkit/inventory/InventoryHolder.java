// Stand-in for the Bukkit 1.12 API's InventoryHolder.
package org.bukkit.inventory;

public interface InventoryHolder {
}
