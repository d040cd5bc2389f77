/*
 * Removes warps for a sender with the remove permission. The argument all clears every entry under
 * Warps, and any other argument removes that one warp. The warps file is saved after each change,
 * and the sender gets a configured reply.
 */
package me.neo.warp;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

class WarpDeleteCommand implements CommandExecutor{

	private Gui plugin;
	WarpDeleteCommand(Gui gui)
	{
		plugin = gui;
	}
	
	@Override
	public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
		if(commandSender.hasPermission("warpgui.remove")){
			if(args.length == 0){
				plugin.sendConfigMessage(commandSender, "removeerror");
				return true;
			}
			// The literal all is checked before looking up a single name, so a warp actually named
			// all cannot be removed on its own.
			if(args[0].equals("all")){
				int warps = 0;
				for (String w : plugin.warps.getConfigurationSection("Warps").getKeys(false)) {
					plugin.warps.set("Warps."+w, null);
					plugin.saveWarps();
					warps = warps+1;
				}
				plugin.sendConfigMessage(commandSender, "removedall", String.valueOf(warps));
				return true;
			}
			if(plugin.warps.get("Warps."+args[0])==null){
				plugin.sendConfigMessage(commandSender, "removefail", args[0]);
				return true;
			}
			plugin.warps.set("Warps."+args[0], null);
			plugin.saveWarps();
			plugin.sendConfigMessage(commandSender, "removed", args[0]);
		} else {
			plugin.sendConfigMessage(commandSender, "noperm");
		}
		return true;
	}

}
