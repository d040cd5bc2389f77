// Stand-in for the Bukkit 1.12 API's Location: a world and a position, saved as a map.
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;

public class Location implements Cloneable {

    /**
     * Final here and with no setters, unlike Bukkit's Location, which can be changed in place.
     */
    private final World world;
    private final double x, y, z;
    private final float yaw, pitch;

    public Location(World world, double x, double y, double z, float yaw, float pitch) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public World getWorld() {
        return world;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    @Override
    public Location clone() {
        return new Location(world, x, y, z, yaw, pitch);
    }

    public Map<String, Object> serialize() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("world", world.getName());
        data.put("x", x);
        data.put("y", y);
        data.put("z", z);
        data.put("yaw", yaw);
        data.put("pitch", pitch);
        return data;
    }

    /** Refuses a world that is not loaded, as Bukkit does. */
    public static Location deserialize(Map<String, Object> args) {
        World world = Bukkit.getWorld(String.valueOf(args.get("world")));
        if (world == null) throw new IllegalArgumentException("unknown world " + args.get("world"));
        return new Location(world, number(args, "x"), number(args, "y"), number(args, "z"),
                (float) number(args, "yaw"), (float) number(args, "pitch"));
    }

    private static double number(Map<String, Object> args, String key) {
        Object value = args.get(key);
        // Anything but a Number gives 0 here, even a numeric string, which Bukkit parses.
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }
}
