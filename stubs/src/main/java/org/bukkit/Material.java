// Stand-in for the Bukkit 1.12 API's Material: the materials the plugin names, and a few more icons.
package org.bukkit;

public enum Material {
    AIR, STONE, GRASS, DIRT, ENDER_STONE, NETHERRACK, BARRIER, SIGN, WALL_SIGN, BEACON, DIAMOND, COMPASS;

    /** The material of that exact name, or null. */
    public static Material getMaterial(String name) {
        for (Material m : values()) {
            if (m.name().equals(name)) return m;
        }
        return null;
    }
}
