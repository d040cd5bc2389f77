// Stand-in for the Bukkit 1.12 API's InventoryClickEvent: a click on a slot of an open inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {

    private final HumanEntity who;
    private final Inventory inventory;
    private final int slot;
    private boolean cancel;

    public InventoryClickEvent(HumanEntity who, Inventory inventory, int slot) {
        this.who = who;
        this.inventory = inventory;
        this.slot = slot;
    }

    public HumanEntity getWhoClicked() {
        return who;
    }

    /** The item in the clicked slot, null for an empty one. */
    public ItemStack getCurrentItem() {
        return inventory.getItem(slot);
    }

    @Override
    public boolean isCancelled() {
        return cancel;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }
}
