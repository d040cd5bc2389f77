// Stand-in for the Bukkit 1.12 API's Material: the materials the plugin names, and one more icon.
package org.bukkit;

public enum Material {
    GRASS, ENDER_STONE, NETHERRACK, BARRIER, SIGN, WALL_SIGN, BEACON;

    /** The material of that exact name, or null. */
    public static Material getMaterial(String name) {
        for (Material m : values()) {
            if (m.name().equals(name)) return m;
        }
        return null;
    }
}
