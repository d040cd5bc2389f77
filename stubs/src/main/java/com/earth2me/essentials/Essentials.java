// Stand-in for the Essentials plugin: its warps and its users' last locations, kept in its data
// folder, plugins/Essentials.
package com.earth2me.essentials;

import java.io.File;
import java.util.UUID;

import org.bukkit.plugin.java.JavaPlugin;

public class Essentials extends JavaPlugin {

    private Warps warps;

    @Override
    public void onEnable() {
        warps = new Warps(new File(getDataFolder(), "warps.yml"));
    }

    public Warps getWarps() {
        return warps;
    }

    public User getUser(UUID uuid) {
        return new User(new File(getDataFolder(), "userdata.yml"), uuid);
    }
}
