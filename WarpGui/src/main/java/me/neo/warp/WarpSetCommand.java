/*
 * Saves a warp at the player's current location. The first argument is the name, an optional
 * second is a colour code joined to the name for display, and an optional third is the menu item
 * type. The entry is written to the warps file and cached in the in-memory location map.
 */
package me.neo.warp;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

class WarpSetCommand implements CommandExecutor{

	private Gui plugin;
	
	WarpSetCommand(Gui gui)
	{
		plugin = gui;
	}

	@Override
	public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
		if(commandSender instanceof Player){
			Player p = (Player)commandSender;
			if(!p.hasPermission("warpgui.create")){
				plugin.sendConfigMessage(p, "noperm");
				return true;
			}
			String w;
			if(args.length == 0){
				plugin.sendConfigMessage(p, "seterror");
				return true;
			} else if(args.length<2){
				w = "3"+args[0];
			} else {
				w=args[1]+args[0];
			}
			String item;
			String world = p.getWorld().getName();
			// Without an item argument the item comes from the world name: ender_stone for
			// world_the_end, NETHERRACK for world_nether, and grass for every other world.
			if(args.length<3){
				if(world.equals("world_the_end"))item = "ender_stone";
				else if(world.equals("world_nether"))item = "NETHERRACK";
				else item = "grass";
			} else {
				item=args[2];
			}
			List<String> list = new ArrayList<String>();
			list.add("Click here to teleport to %warp%");
			plugin.warps.set("Warps."+args[0]+".name", args[0]);
			plugin.warps.set("Warps."+args[0]+".displayname", "&"+w);
			plugin.warps.set("Warps."+args[0]+".Item.type", item);
			plugin.warps.set("Warps."+args[0]+".Item.lore", list);
			plugin.warps.set("Warps."+args[0]+".location", p.getLocation().serialize());
			plugin.saveWarps();
			plugin.warploc.put(args[0], p.getLocation());
			plugin.sendConfigMessage(p, "warpset", args[0]);
		} else {
			plugin.sendConfigMessage(commandSender, "console");
		}
		return true;
	}

}
