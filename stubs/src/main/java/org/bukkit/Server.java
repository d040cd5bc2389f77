// Stand-in for the Bukkit 1.12 API's Server: its plugin manager, loaded worlds and online players.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final List<Player> players = new ArrayList<>();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return players;
    }

    /** The host's part: loads a world, or puts a player online. */
    public World loadWorld(String name) {
        World world = new World(name);
        worlds.put(name, world);
        return world;
    }

    public void addPlayer(Player player) {
        players.add(player);
    }
}
