package me.neo.warp;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

class SignEvents implements Listener{
	
	private Gui pl;
	
	SignEvents(Gui gui)
	{
		pl = gui;
	}
	
	@EventHandler
	public void onSignCreate(SignChangeEvent e)
	{
		String s = e.getLine(0);
		//Check if line matches [warp]
		if(s.equals("[warp]")){
			Player p = e.getPlayer();
			//Return if the Player can't do this.
			if(!p.hasPermission("warpgui.sign.create"))return;
			
			String st = e.getLine(1);
			//Check if line1 is an actual warp that exists.
			if(pl.warps.getString("Warps."+st)==null){
				pl.sendConfigMessage(p, "warpunknown", st);
				return;
			}
			// Configured sign lines overwrite the sign from line 0 down, with {name} replaced by
			// the warp name. The list must hold at most four entries.
			int num = 0;
			//Get the sign lines, and change them.
			for(String line: pl.signlist){
				e.setLine(num, Color(line.replace("{name}", st)));
				num++;
			}
		}
	}
	
	@EventHandler
	public void signInteraction(PlayerInteractEvent e)
	{
		Player p = e.getPlayer();
		//Only continue if player is right clicking a block.
		if(e.getAction() != Action.RIGHT_CLICK_BLOCK)return;
		Block b = e.getClickedBlock();
		//Test if it is a sign.
		if(b.getState().getType().equals(Material.WALL_SIGN)||b.getType().equals(Material.SIGN)){
			Sign s = (Sign)e.getClickedBlock().getState();
			//Test if the first line matches the configured warp sign header.
			if(!s.getLine(0).equals(Color(pl.signlist.get(0))))return;
			try{
				//If all is good, grab line 1. Sign text color must be stripped.
				String name = ChatColor.stripColor(s.getLine(1));
				//There is a permission for every warp.
				//Set warp name to that perm at the end, and test if passed.
				if(p.hasPermission("warpgui.warps."+name)){
					// Cancelled in both branches, so the click never does its normal block
					// interaction.
					e.setCancelled(true);
					new PlayerClass(p).Teleport(name);
				} else {
					e.setCancelled(true);
					System.out.println("[WarpGui] "+p.getName()+" wanted to try to interact with sign named "+name);
				} 
				
			} catch (Exception ee){
				ee.printStackTrace();
			}
			
		}
	}
	
	
	/**
	 * Turns & colour codes into section-sign codes.
	 */
	private String Color(String s)
	{
		return ChatColor.translateAlternateColorCodes('&', s);
	}
	
}
