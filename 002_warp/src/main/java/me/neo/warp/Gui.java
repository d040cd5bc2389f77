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

/**
 * Plugin entry point. Holds the state shared by the commands and listeners: config, warps.yml, the
 * Essentials hook and the warp sign layout.
 */
public class Gui extends JavaPlugin{
	
	private String prefix;
	String title;
	
	/**
	 * Marks players for whom the warp menu was opened, keyed by UUID.
	 */
	Map<UUID, Boolean> openGui = new HashMap<UUID, Boolean>();
	
	/**
	 * Warp locations set during this run. PlayerClass falls back to them when warps.yml has no
	 * location.
	 */
	Map<String, Location> warploc = new HashMap<String, Location>();
	
	
	Boolean essentials;
	Essentials ess;
	
	private File warpFile;
	FileConfiguration warps;
	
	private static Gui me;
	
	List<String> signlist = new ArrayList<String>();
	
	@Override
	public void onEnable()
	{
		//Create the config
		getConfig().options().copyDefaults();
		saveDefaultConfig();
		
		//Set prefix and title based on config
		prefix = getConfig().getString("Settings.prefix");
		title = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Gui.Title"));
		warpFile = new File(getDataFolder(), "warps.yml");
		warps = YamlConfiguration.loadConfiguration(warpFile);
		// Saving straight after loading writes warps.yml, so the file exists from the first start.
		saveWarps();
		
		//Find out if Essentials is installed
		essentials = this.getServer().getPluginManager().getPlugin("Essentials") != null;
		if(essentials)ess = (Essentials) this.getServer().getPluginManager().getPlugin("Essentials");
		
		// Set before commands and listeners are registered, because PlayerClass reaches the plugin
		// only through get().
		me = this;
		
		//Register Commands
		getCommand("warp").setExecutor(new WarpCommand(this));
		getCommand("setwarp").setExecutor(new WarpSetCommand(this));
		getCommand("delwarp").setExecutor(new WarpDeleteCommand(this));
		
		//Register Events
		getServer().getPluginManager().registerEvents(new GuiListener(this), this);
		getServer().getPluginManager().registerEvents(new SignEvents(this), this);
		
		signlist = getConfig().getStringList("Sign");
	}
	
	void saveWarps()
	{
		try {
			warps.save(warpFile);
		} catch (IOException e) {
			System.out.println("Couldn't save the warps file");
		}
	}
	
	/**
	 * Looks up "Settings.<text>", fills {0}, {1}… from args, then adds the prefix and translates &
	 * colour codes. A template "Warped to {0}" with "spawn" gives "Warped to spawn".
	 */
	void sendConfigMessage(CommandSender toSend, String text,  String... args)
	{
		MessageFormat format = new MessageFormat(getConfig().getString("Settings."+text));
		String message = format.format(args);
		toSend.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix +" "+message));
	}
	
	/**
	 * Null until onEnable has run.
	 */
	static Gui get(){
		return me;
	}
}
