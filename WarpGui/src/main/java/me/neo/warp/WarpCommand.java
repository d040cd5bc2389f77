package me.neo.warp;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Handles /warp. No argument or "0" opens menu page 1, "list [page]" prints a chat list, a number
 * opens that menu page, and anything else is treated as a warp name.
 */
public class WarpCommand implements CommandExecutor{
	
	Gui plugin;
	public WarpCommand(Gui gui)
	{
		plugin = gui;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label,
			String[] args) {
		//Check if Essentials is installed. Run if true
		if (plugin.essentials){
			//If not Player, return.
			if(!(sender instanceof Player)){
				plugin.sendConfigMessage(sender, "console");
				return true;
			}
			Player p = (Player)sender;
			
			
			if(args.length == 0){
				warpGui(p,1);
				return true;
			} else if(args[0].equals("0")){
				warpGui(p,1);
				return true;
			}
			
			if (args[0].equals("list")) {
				if(args.length < 2){
					warpList(p,1);
					return true;
				}
				try{
					warpList(p, Integer.parseInt(args[1]));
					return true;
				} catch (NumberFormatException e) {
					plugin.sendConfigMessage(p, "listnumber");
					return true;
				}
			}
			
			
			// A numeric first argument is always read as a page, so a warp whose name is only
			// digits cannot be reached by name here.
			try{
				//If it works, run gui command.
				warpGui(p,Integer.parseInt(args[0]));
			} catch (NumberFormatException e){
				//If it fails, test if args[0] is a warp. Run as teleport type command.
				if(plugin.warps.getString("Warps."+args[0])==null){
					plugin.sendConfigMessage(p, "warpunknown", args[0]);
					return true;
				}
				//Same per-warp permission as the gui and list use.
				if(!p.hasPermission("warpgui.warp."+args[0])){
					plugin.sendConfigMessage(p, "noperm");
					return true;
				}
				new PlayerClass(p).Teleport(args[0]);
			}
			
		} else {
			plugin.sendConfigMessage(sender, "noessentials");
			return true;
		}
		return true;
	}
	
	//List version of the warps. Do /warp list <page>
	private void warpList(Player p, int i)
	{
		List<String> warps = new ArrayList<String>();
		List<String> listReturn = new ArrayList<String>();
		int grab = i*25;
		int start = grab-25;
		//Gets the Warps section and its top-level keys (not deep)
		for(String w:plugin.warps.getConfigurationSection("Warps").getKeys(false))
		{
			// Only the warps the player may use are paged, so the index below never lands on another.
			if(!p.hasPermission("warpgui.warp."+w))continue;
			warps.add(w);
		}
		//Sanity check to see if it goes over.
		if(start<0||warps.size()<=start){
			plugin.sendConfigMessage(p, "nowarps", String.valueOf(i));
			return;
		}
		
		int number = 0;
		int size = warps.size()-1;
		for(String aw:warps){
			String warpToGrab = warps.get(start);
			//If Player doesn't have permission, go to next warp.
			if(!p.hasPermission("warpgui.warp."+aw))continue;
			//Make a list that is alternating between gray and dark_red.
			if (number == 0){
				number = number+1;
				listReturn.add(ChatColor.GRAY+warpToGrab);
			} else {
				number = number-1;
				listReturn.add(ChatColor.DARK_RED+warpToGrab);
			}
			start += 1;
			//Break if it is too big or met the limit.
			if (start > size || start == grab) {
				break;
			}
		}
		// The list's brackets are stripped, leaving comma-separated names.
		plugin.sendConfigMessage(p, "warplist", String.valueOf(listReturn).replace("[", "").replace("]", ""));
		// start is now one past the last index shown.
		plugin.sendConfigMessage(p, "listshow", String.valueOf(start), String.valueOf(warps.size()));
	}
	
	
	/**
	 * 54 warps per page, the slot count of a six-row chest.
	 */
	private void warpGui(Player p, int i)
	{
		String warpToGrab = null;
		List<String> warps = new ArrayList<String>();
		int grab = i*54;
		int start = grab-54;
		try{
			for(String w:plugin.warps.getConfigurationSection("Warps").getKeys(false))
			{
				if(!p.hasPermission("warpgui.warp."+w))continue;
				warps.add(w);
			}
		} catch (NullPointerException e){
			plugin.sendConfigMessage(p, "nowarps", String.valueOf(1));
			return;
		}
		
		if(start<0||warps.size()<=start){
			plugin.sendConfigMessage(p, "nowarps", String.valueOf(i));
			return;
		}
		
		// Rows are picked from the total warp count, not the page's. One row per nine warps,
		// capped at six: 10 warps give 2 rows (18 slots), 46 or more give 6.
		int rows=1;
		
		if(warps.size() >= 10)rows=2;
		if(warps.size() >= 19)rows=3;
		if(warps.size() >= 28)rows=4;
		if(warps.size() >= 37)rows=5;
		if(warps.size() >= 46)rows=6;
				
		Inventory inv = Bukkit.createInventory(null, rows*9, plugin.title.replace("%page%", String.valueOf(i)));
		int size = warps.size()-1;
		
		for(String aw:warps){
			if(!p.hasPermission("warpgui.warp."+aw))continue;
			
			try{
				warpToGrab = warps.get(start);
			} catch (Error e){
				e.printStackTrace();
			}
			
			ItemStack pv;
			// An unknown Item.type makes getMaterial return null. The warp then shows as a
			// barrier, and online players with warpgui.admin.notify are told.
			try{
				pv = new ItemStack(Material.getMaterial(plugin.warps.getString("Warps."+warpToGrab+".Item.type").toUpperCase()));
			} catch (Exception e){
				System.out.println("Error setting warp item for "+warpToGrab+". Using barrier instead.");
				for(Player online:Bukkit.getOnlinePlayers()){
					if(online.hasPermission("warpgui.admin.notify")){
						plugin.sendConfigMessage(online, "itemerror", warpToGrab);
					}
				}
				pv = new ItemStack(Material.BARRIER);
			}
			ItemMeta m = pv.getItemMeta();
			m.setDisplayName(Color(plugin.warps.getString("Warps."+warpToGrab+".displayname")));
			String name = plugin.warps.getString("Warps."+warpToGrab+".name");
			m.setLore(Lore(warpToGrab,name));
			
			pv.setItemMeta(m);
			inv.addItem(pv);
			start += 1;
			if (start > size || start == grab) {
				break;
			}
		}
		p.openInventory(inv);
		// Records that this player now has the warp menu open.
		plugin.openGui.put(p.getUniqueId(), true);
	}
	
	
	/**
	 * Colours each line of Warps.<warp>.Item.lore and replaces %warp% with name.
	 */
	private List<String> Lore(String warp, String name)
	{
		List<String> newlore = new ArrayList<String>();
		List<String> lore = new ArrayList<String>(plugin.warps.getStringList("Warps."+warp+".Item.lore"));
		for(String l:lore){
			newlore.add(Color(l).replace("%warp%", name));
		}
		return newlore;
	}
	
	
	private String Color(String l)
	{
		return ChatColor.translateAlternateColorCodes('&', l);
	}
	
}
