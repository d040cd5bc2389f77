// Stand-in for the Bukkit 1.12 API's Inventory: a titled chest of slots.
package org.bukkit.inventory;

import java.util.HashMap;

public class Inventory {

    private final ItemStack[] slots;
    private final String title;

    public Inventory(int size, String title) {
        this.slots = new ItemStack[size];
        this.title = title;
    }

    /** Each item goes into the first empty slot; what finds none is given back by its index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int slot = 0;
            while (slot < slots.length && slots[slot] != null) slot++;
            if (slot < slots.length) slots[slot] = items[i];
            else left.put(i, items[i]);
        }
        return left;
    }

    public ItemStack getItem(int index) {
        return slots[index];
    }

    public int getSize() {
        return slots.length;
    }

    public String getTitle() {
        return title;
    }
}
