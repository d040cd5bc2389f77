// Stand-in for the Bukkit 1.12 API's Plugin.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.Server;

public interface Plugin {

    String getName();

    File getDataFolder();

    Server getServer();

    void onEnable();
}
