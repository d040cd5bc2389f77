// Stand-in for the Bukkit 1.12 API's FileConfigurationOptions: only the copyDefaults flag.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

    /** True: JavaPlugin.getConfig always fills in what the file lacks from the jar's config.yml. */
    public boolean copyDefaults() {
        return true;
    }
}
