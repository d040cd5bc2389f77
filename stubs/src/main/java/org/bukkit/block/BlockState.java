// Stand-in for the Bukkit 1.12 API's BlockState: a block's type at one moment.
package org.bukkit.block;

import org.bukkit.Material;

public class BlockState {

    private final Material type;

    public BlockState(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }
}
