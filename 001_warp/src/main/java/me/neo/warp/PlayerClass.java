package me.neo.warp;

import org.bukkit.Location;
import org.bukkit.entity.Player;

class PlayerClass {

    private final Player player;

    PlayerClass(Player player) {
        this.player = player;
    }

    /**
     * When Essentials is present, the player's current position is stored as the Essentials last
     * location before the teleport.
     */
    void Teleport(String warp) {
        if (Gui.get().essentials)
            Gui.get().ess.getUser(player.getUniqueId()).setLastLocation(player.getLocation());

        Location loc;
        // A missing location section makes the lookup throw NullPointerException, and the location
        // then comes from the warploc cache.
        try {
            loc = Location.deserialize(Gui.get().warps.getConfigurationSection("Warps." + warp + ".location").getValues(false));
        } catch (NullPointerException e) {
            loc = Gui.get().warploc.get(warp);
        }

        player.teleport(loc);

    }

}
