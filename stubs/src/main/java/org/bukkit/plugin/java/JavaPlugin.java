// Stand-in for the Bukkit 1.12 API's JavaPlugin: a plugin's data folder, config.yml and commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private String name;
    private Server server;
    private File dataFolder;
    private ClassLoader loader;
    private Map<String, PluginCommand> commands;
    private FileConfiguration config;

    /** The host's part: called by the server before onEnable. */
    public final void init(String name, Server server, File dataFolder, ClassLoader loader, Map<String, PluginCommand> commands) {
        this.name = name;
        this.server = server;
        this.dataFolder = dataFolder;
        this.loader = loader;
        this.commands = commands;
    }

    @Override
    public String getName() {
        return name;
    }

    public Server getServer() {
        return server;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    @Override
    public void onEnable() {
    }

    /** Null for a command that plugin.yml does not declare. */
    public PluginCommand getCommand(String command) {
        return commands.get(command.toLowerCase());
    }

    /** config.yml of the data folder, with the jar's config.yml for what the file lacks. */
    public FileConfiguration getConfig() {
        if (config == null) {
            config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
            try (InputStream in = loader.getResourceAsStream("config.yml")) {
                if (in != null) {
                    YamlConfiguration defaults = YamlConfiguration.loadConfiguration(new InputStreamReader(in, StandardCharsets.UTF_8));
                    for (String key : defaults.getKeys(true)) {
                        if (config.get(key) == null) config.set(key, defaults.get(key));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    /** Copies the jar's config.yml into the data folder when no such file is there. */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) return;
        try (InputStream in = loader.getResourceAsStream("config.yml")) {
            dataFolder.mkdirs();
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
