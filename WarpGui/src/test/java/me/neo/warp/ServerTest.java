package me.neo.warp;

import com.earth2me.essentials.Essentials;
import com.earth2me.essentials.Warps;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.TestInfo;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Starts WarpGui on the stand-in server as the server does, in a fresh root, with Essentials unless
 * the test's name says WithoutEssentials.
 */
abstract class ServerTest {

    @TempDir
    File root;
    StandInServer server;
    Player steve;

    @BeforeEach
    void start(TestInfo test) throws Exception {
        server = new StandInServer(root, !test.getDisplayName().contains("WithoutEssentials"));
        server.enable(Gui.class.getClassLoader());
        steve = server.steve;
    }

    /** Console lines: "/CMD" is Steve's command. */
    void run(String... lines) {
        for (String line : lines) server.run(line);
    }

    /** The last message to Steve, without colours. */
    String last() {
        return ChatColor.stripColor(steve.messages.get(steve.messages.size() - 1));
    }

    boolean fire(Event event) {
        Bukkit.getServer().getPluginManager().callEvent(event);
        return ((Cancellable) event).isCancelled();
    }

    YamlConfiguration warpsFile() {
        return YamlConfiguration.loadConfiguration(new File(root, "plugins/WarpGui/warps.yml"));
    }

    Warps essentialsWarps() {
        return ((Essentials) Bukkit.getServer().getPluginManager().getPlugin("Essentials")).getWarps();
    }

    static String where(Location l) {
        return l.getWorld().getName() + " " + l.getX() + " " + l.getY() + " " + l.getZ();
    }
}
