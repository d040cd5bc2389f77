/*
 * Main plugin class: it loads config.yml and warps.yml, detects Essentials, and registers the
 * command executors and event listeners, each given this instance. The warps configuration, the
 * warploc location cache and the openGui map live here and are shared by those handlers. The
 * static get gives classes without a reference the same instance. sendConfigMessage is the common
 * route for player-facing replies.
 */
package me.neo.warp;

import com.earth2me.essentials.Essentials;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Gui extends JavaPlugin {

    private String prefix;
    String title;
    Map<UUID, Boolean> openGui = new HashMap<>();
    Map<String, Location> warploc = new HashMap<>();
    Boolean essentials;
    Essentials ess;
    File warpFile;
    FileConfiguration warps;
    /**
     * Set in onEnable before any executor or listener is registered, so Gui.get() returns null
     * until the plugin has been enabled.
     */
    private static Gui me;
    List<String> signlist = new ArrayList<>();


    public void onEnable() {
        getConfig().options().copyDefaults();
        saveDefaultConfig();
        prefix = getConfig().getString("Settings.prefix");
        title = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Gui.Title"));

        warpFile = new File(getDataFolder(), "warps.yml");
        warps = YamlConfiguration.loadConfiguration(warpFile);
        // A fresh file gets an empty Warps section, which the commands list.
        if (warps.getConfigurationSection("Warps") == null) warps.createSection("Warps");
        saveWarps();

        // Detection is only a presence check; ess stays null and essentials is false when no
        // plugin named Essentials is loaded.
        essentials = getServer().getPluginManager().getPlugin("Essentials") != null;
        if (essentials) {
            ess = (Essentials) getServer().getPluginManager().getPlugin("Essentials");
        }
        me = this;

        getCommand("warp").setExecutor(new WarpCommand(this));

        getCommand("setwarp").setExecutor(new WarpSetCommand(this));

        getCommand("delwarp").setExecutor(new DelWarpCommand(this));

        getCommand("warpimport").setExecutor(new WarpImportCommand(this));

        getCommand("warpexport").setExecutor(new WarpExportCommand(this));

        getCommand("warpremove").setExecutor(new WarpRemoveCommand(this));

        getServer().getPluginManager().registerEvents(new GuiListener(this), this);
        getServer().getPluginManager().registerEvents(new SignEvents(this), this);

        signlist = getConfig().getStringList("Sign");

    }

    /**
     * An I/O failure is only printed to the console, and the in-memory warps keep their changes
     * even when the file write fails.
     */
    public void saveWarps() {
        try {
            warps.save(warpFile);
        } catch (IOException e) {
            System.out.println("Couldn't save the warps file");
        }
    }

    /**
     * Looks up Settings.<text>, fills its {0}, {1} placeholders from args with MessageFormat, then
     * adds the prefix and a space and translates & colour codes. For example, "Set {0}" with the
     * arg "spawn" becomes the prefix followed by "Set spawn".
     */
    void sendConfigMessage(CommandSender toSend, String text, String... args) {
        MessageFormat format = new MessageFormat(getConfig().getString("Settings." + text));
        String message = format.format(args);
        toSend.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + " " + message));
    }

    public static Gui get() {
        return me;
    }


}
