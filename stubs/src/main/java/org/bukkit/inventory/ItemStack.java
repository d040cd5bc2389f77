// Stand-in for the Bukkit 1.12 API's ItemStack: a material and its meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) {
        if (type == null) throw new IllegalArgumentException("Material cannot be null");
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    /** A copy, as in Bukkit: changes count once set back with setItemMeta. */
    public ItemMeta getItemMeta() {
        return meta.clone();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta.clone();
        return true;
    }
}
