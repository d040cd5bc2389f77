// Stand-in for the Bukkit 1.12 API's Block: a placed block and its state.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {

    private final BlockState state;

    public Block(BlockState state) {
        this.state = state;
    }

    public Material getType() {
        return state.getType();
    }

    public BlockState getState() {
        return state;
    }
}
