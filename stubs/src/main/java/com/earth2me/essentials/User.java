// Stand-in for Essentials' User: a player's last location, kept in plugins/Essentials/userdata.yml
// under the player's UUID.
package com.earth2me.essentials;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * This stub keeps every player's last location in one userdata.yml keyed by UUID. Essentials
 * itself keeps one data file per player in a userdata folder.
 */
public class User {

    private final File file;
    private final UUID uuid;

    User(File file, UUID uuid) {
        this.file = file;
        this.uuid = uuid;
    }

    public void setLastLocation(Location loc) {
        YamlConfiguration data = YamlConfiguration.loadConfiguration(file);
        data.set(uuid + ".lastlocation", loc.serialize());
        try {
            data.save(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
