// Stand-in for the Bukkit 1.12 API's HumanEntity: who clicks in and closes inventories.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.inventory.Inventory;

public interface HumanEntity {

    String getName();

    UUID getUniqueId();

    void openInventory(Inventory inventory);

    void closeInventory();
}
