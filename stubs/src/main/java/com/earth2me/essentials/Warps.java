// Stand-in for Essentials' warps: named locations kept in plugins/Essentials/warps.yml as
// serialized locations, saved on each change.
package com.earth2me.essentials;

import com.earth2me.essentials.commands.WarpNotFoundException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import net.ess3.api.InvalidWorldException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * This stub keeps every warp as a serialized location in one warps.yml and matches names
 * case-sensitively. Essentials itself stores each warp in its own file in a warps folder and looks
 * names up ignoring case.
 */
public class Warps {

    private final File file;
    private final YamlConfiguration warps;

    public Warps(File file) {
        this.file = file;
        this.warps = YamlConfiguration.loadConfiguration(file);
    }

    /** A copy, so warps may be removed while it is walked. */
    public Collection<String> getList() {
        return new ArrayList<>(warps.getKeys(false));
    }

    public Location getWarp(String warp) throws WarpNotFoundException, InvalidWorldException {
        ConfigurationSection section = warps.getConfigurationSection(warp);
        if (section == null) throw new WarpNotFoundException(warp);
        Map<String, Object> values = section.getValues(false);
        if (Bukkit.getWorld(String.valueOf(values.get("world"))) == null) throw new InvalidWorldException(String.valueOf(values.get("world")));
        return Location.deserialize(values);
    }

    public void setWarp(String name, Location loc) throws Exception {
        warps.set(name, loc.serialize());
        save();
    }

    public void removeWarp(String name) throws Exception {
        if (warps.get(name) == null) throw new WarpNotFoundException(name);
        warps.set(name, null);
        save();
    }

    private void save() throws IOException {
        warps.save(file);
    }
}
