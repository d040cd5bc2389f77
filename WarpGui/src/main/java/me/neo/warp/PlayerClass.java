package me.neo.warp;

import org.bukkit.Location;
import org.bukkit.entity.Player;

class PlayerClass {

	private final Player player;
	
	PlayerClass(Player player) {
		this.player = player;
	}
	
	void Teleport(String warp)
	{
		Location loc;
		// The Essentials last location is recorded before the teleport, so it holds the spot being
		// left.
		if(Gui.get().essentials){
			Gui.get().ess.getUser(player.getUniqueId()).setLastLocation(player.getLocation());
		}
		try{
			loc = Location.deserialize(Gui.get().warps.getConfigurationSection("Warps."+warp+".location").getValues(false));
		} catch (NullPointerException e){
			//Fall back to the cached location if none is stored in the file.
			loc = Gui.get().warploc.get(warp);
		}
		//With neither, as for a sign of a deleted warp, the warp is unknown.
		if(loc==null){
			Gui.get().sendConfigMessage(player, "warpunknown", warp);
			return;
		}
		Gui.get().sendConfigMessage(player, "warp", warp);
		player.teleport(loc);
	}
}
