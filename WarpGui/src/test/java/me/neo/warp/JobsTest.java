/*
 * Each test drives the plugin through the server that ServerTest starts. run sends console lines,
 * or Steve's commands when the line starts with a slash, and fire sends events. The assertions
 * then read Steve's last chat message, the saved warps.yml, the open menu or the Essentials data.
 * Every test starts from a fresh root, so warps made in one test never reach another. Essentials
 * is loaded for all of them, since no name here contains WithoutEssentials.
 */
package me.neo.warp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** One test for each job of the plugin. */
class JobsTest extends ServerTest {

    @Test
    void startWritesItsFilesRegistersCommandsAndHooksEssentials() {
        // The plugin's data folder is plugins/WarpGui under the root, and onEnable saves both
        // files there.
        assertTrue(new File(root, "plugins/WarpGui/config.yml").isFile());
        assertTrue(new File(root, "plugins/WarpGui/warps.yml").isFile());
        for (String command : new String[] {"warp", "setwarp", "delwarp", "warpimport", "warpexport", "warpremove"}) {
            assertNotNull(Gui.get().getCommand(command), command);
        }
        // ess is only set when a plugin named Essentials is loaded, as it is for every test here.
        assertNotNull(Gui.get().ess);
    }

    @Test
    void setwarpStoresTheWarp() {
        // setwarp stores the spot where Steve stands, so the console tp runs first.
        run("tp world 1 70 2", "/setwarp spawn");
        assertEquals("[Warps] Warp spawn set.", last());
        YamlConfiguration warps = warpsFile();
        assertEquals("spawn", warps.getString("Warps.spawn.name"));
        // With no colour or item given, the display name gets &3 and a warp in the overworld gets
        // grass as its item.
        assertEquals("&3spawn", warps.getString("Warps.spawn.displayname"));
        assertEquals("grass", warps.getString("Warps.spawn.Item.type"));
        assertEquals(Arrays.asList("Click here to teleport to %warp%"), warps.getStringList("Warps.spawn.Item.lore"));
        // The location is read back the way PlayerClass reads it, by deserializing the section's
        // values.
        assertEquals("world 1.0 70.0 2.0", where(Location.deserialize(warps.getConfigurationSection("Warps.spawn.location").getValues(false))));
    }

    @Test
    void warpOpensTheMenuWithARowForEachNineWarps() {
        // Ten warps cross warpGui's first threshold, so the menu gets two rows, 18 slots.
        for (int i = 0; i < 10; i++) run("/setwarp w" + i);
        run("/warp");
        Inventory menu = steve.getOpenInventory();
        // The title is Gui.Title with & codes turned into the section sign and %page% replaced by
        // 1.
        assertEquals("\u00A78Warps - page 1", menu.getTitle());
        assertEquals(18, menu.getSize());
        // Warps fill slots in key order, so w9, the tenth warp, lands in slot 9 and slot 10 stays
        // empty.
        ItemStack item = menu.getItem(9);
        assertEquals(Material.GRASS, item.getType());
        assertEquals("\u00A73w9", item.getItemMeta().getDisplayName());
        // Lore replaces %warp% with the warp's name field.
        assertEquals(Arrays.asList("Click here to teleport to w9"), item.getItemMeta().getLore());
        assertNull(menu.getItem(10));
    }

    @Test
    void warpListShowsTwentyFiveNamesAPageInAlternatingColours() {
        // 26 warps push one name onto a second list page.
        for (int i = 0; i < 26; i++) run("/setwarp w" + i);
        run("/warp list");
        List<String> messages = steve.messages;
        assertTrue(messages.get(messages.size() - 2).contains("Warps: \u00A77w0, \u00A74w1, \u00A77w2"));
        assertEquals(25, messages.get(messages.size() - 2).split(", ").length);
        // The first number is start after the loop, one past the last index shown: 25.
        assertEquals("[Warps] Showing 25 of 26 warps.", last());
        run("/warp list 2");
        assertEquals("[Warps] Warps: w25", ChatColor.stripColor(messages.get(messages.size() - 2)));
        // Page 2 starts at index 25 and holds only w25, so start ends at 26.
        assertEquals("[Warps] Showing 26 of 26 warps.", last());
    }

    @Test
    void warpNameTeleportsAndRecordsTheLastLocation() {
        // Steve sets a, moves to the end, then warps back, so the Essentials last location must
        // hold the end spot he left.
        run("tp world 5 70 5", "/setwarp a", "tp world_the_end 1 2 3", "/warp a");
        assertEquals("[Warps] Warping to a.", last());
        assertEquals("world 5.0 70.0 5.0", where(steve.getLocation()));
        YamlConfiguration users = YamlConfiguration.loadConfiguration(new File(root, "plugins/Essentials/userdata.yml"));
        // The user data is keyed by UUID, and its world is the one Steve stood in before the
        // teleport.
        assertEquals("world_the_end", users.getString(steve.getUniqueId() + ".lastlocation.world"));
    }

    @Test
    void clickingAWarpInTheMenuTeleportsThere() {
        run("/setwarp a", "tp world 10 70 10", "/setwarp b", "tp world 0 64 0", "/warp");
        // Slot 1 holds b, the second warp set. The click is cancelled, the menu is closed and
        // Steve is teleported.
        assertTrue(fire(new InventoryClickEvent(steve, steve.getOpenInventory(), 1)));
        assertNull(steve.getOpenInventory());
        assertEquals("[Warps] Warping to b.", last());
        assertEquals("world 10.0 70.0 10.0", where(steve.getLocation()));

        // The test expects the openGui mark to be gone once the menu closed, so GuiListener
        // returns before it cancels this click.
        steve.openInventory(Bukkit.createInventory(null, 9, "Chest"));
        assertFalse(fire(new InventoryClickEvent(steve, steve.getOpenInventory(), 0)));
    }

    @Test
    void delwarpRemovesOneWarpOrAll() {
        // After a is deleted, "all" counts the two warps left, b and c.
        run("/setwarp a", "/setwarp b", "/setwarp c", "/delwarp a");
        assertEquals("[Warps] Warp a removed.", last());
        assertNull(warpsFile().get("Warps.a"));
        run("/delwarp all");
        assertEquals("[Warps] Removed all 2 warps.", last());
        assertTrue(warpsFile().getConfigurationSection("Warps").getKeys(false).isEmpty());
    }

    @Test
    void warpimportCopiesEveryEssentialsWarp() throws Exception {
        // The warps are written straight into the Essentials store before the import runs.
        essentialsWarps().setWarp("hell", new Location(Bukkit.getWorld("world_nether"), 1, 2, 3, 0, 0));
        essentialsWarps().setWarp("end", new Location(Bukkit.getWorld("world_the_end"), 4, 5, 6, 0, 0));
        run("/warpimport");
        assertEquals("[Warps] Imported 2 warps from Essentials.", last());
        YamlConfiguration warps = warpsFile();
        // An imported warp takes its item from its world: the nether gives netherrack, the end
        // ender_stone.
        assertEquals("netherrack", warps.getString("Warps.hell.Item.type"));
        assertEquals("ender_stone", warps.getString("Warps.end.Item.type"));
        assertEquals("&3hell", warps.getString("Warps.hell.displayname"));
        assertEquals("world_nether", warps.getString("Warps.hell.location.world"));

        // Without the slash the console runs the command, and the check is that the console
        // receives no message.
        run("warpimport");
        assertTrue(server.consoleMessages.isEmpty());
    }

    @Test
    void warpexportCopiesEveryWarpIntoEssentials() throws Exception {
        run("tp world 4 5 6", "/setwarp a", "/warpexport");
        assertEquals("[Warps] Exported 1 warps to Essentials.", last());
        assertEquals("world 4.0 5.0 6.0", where(essentialsWarps().getWarp("a")));
    }

    @Test
    void warpremoveRemovesEssentialsWarpsOnly() {
        // The export gives Essentials a, b and c, so warpremove has warps to remove.
        run("/setwarp a", "/setwarp b", "/setwarp c", "/warpexport", "/warpremove a");
        assertEquals("[Warps] Removed Essentials warp a.", last());
        assertEquals(Arrays.asList("b", "c"), essentialsWarps().getList());
        // warpremove leaves WarpGui's own warps.yml alone.
        assertNotNull(warpsFile().get("Warps.a"));
        run("/warpremove all");
        assertEquals("[Warps] Removed 2 Essentials warps.", last());
        assertTrue(essentialsWarps().getList().isEmpty());
    }

    @Test
    void aWarpSignTakesTheConfiguredLines() {
        run("/setwarp a");
        String[] lines = {"[warp]", "a", "", ""};
        // The listener rewrites the lines array in place, so the same array is checked afterwards.
        fire(new SignChangeEvent(steve, lines));
        assertArrayEquals(new String[] {"\u00A71[Warp]", "a", "", ""}, lines);
    }

    @Test
    void rightClickingAWarpSignTeleports() {
        run("tp world 7 70 7", "/setwarp a", "tp world 0 64 0");
        // The sign already carries the tag as the listener writes it, so a right click cancels the
        // event and teleports Steve to a.
        Block sign = new Block(new Sign(Material.WALL_SIGN, new String[] {"\u00A71[Warp]", "a", "", ""}));
        assertTrue(fire(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, sign)));
        assertEquals("world 7.0 70.0 7.0", where(steve.getLocation()));
    }
}
