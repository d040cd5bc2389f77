// Stand-in for the Bukkit 1.12 API's Sign: a sign block's state and its four lines.
package org.bukkit.block;

import org.bukkit.Material;

public class Sign extends BlockState {

    private final String[] lines;

    public Sign(Material type, String[] lines) {
        super(type);
        this.lines = lines;
    }

    public String getLine(int index) {
        return lines[index];
    }
}
