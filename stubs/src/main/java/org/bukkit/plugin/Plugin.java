// Stand-in for the Bukkit 1.12 API's Plugin.
package org.bukkit.plugin;

public interface Plugin {

    String getName();

    void onEnable();
}
