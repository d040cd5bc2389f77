/*
 * These tests cover the checks the commands and listeners make before acting: permissions, the
 * sender type, missing Essentials, missing arguments, bad page numbers, unknown warps, item names
 * and worlds. Like JobsTest, they run console lines and Steve's slash commands through ServerTest
 * and compare Steve's last message with the text the plugin sends. The one test whose name
 * contains WithoutEssentials starts the server without Essentials.
 */
package me.neo.warp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

/** The checks and error paths that the jobs rest on. */
class RulesTest extends ServerTest {

    @Test
    void commandsCheckPermissionsAndSenders() {
        // deop takes Steve's permissions away after a is set, so each command below is refused.
        run("/setwarp a", "deop");
        for (String command : new String[] {"/setwarp b", "/delwarp a", "/warpimport", "/warpexport", "/warp a"}) {
            run(command);
            assertEquals("[Warps] You do not have permission to do that.", last(), command);
        }
        // warpremove without permission sends Steve nothing, so only the message count is
        // compared.
        int said = steve.messages.size();
        run("/warpremove a");
        assertEquals(said, steve.messages.size());

        // Run from the console, setwarp and warp each answer that only players can use them.
        run("setwarp b", "warp");
        assertEquals(2, server.consoleMessages.stream().filter(m -> m.endsWith("Only players can do that.")).count());
    }

    @Test
    void warpAndWarpexportWithoutEssentials() {
        // Without Essentials, WarpCommand answers with the noessentials message before it checks
        // the sender.
        run("/warp");
        assertEquals("[Warps] Essentials is not installed.", last());
        run("/warpexport");
        assertEquals("[Warps] Essentials is not installed.", last());
    }

    @Test
    void missingArgumentsAreReported() {
        run("/setwarp");
        assertEquals("[Warps] Usage: /setwarp <name> [colour] [item]", last());
        run("/delwarp");
        assertEquals("[Warps] Usage: /delwarp <name | all>", last());
        run("/warpremove");
        assertEquals("[Warps] Usage: /warpremove <name | all>", last());
    }

    @Test
    void unknownWarpsBadPagesAndPagesPastTheEnd() {
        // 25 warps fill exactly one list page, so list page 2 is empty.
        for (int i = 0; i < 25; i++) run("/setwarp w" + i);
        run("/warp nope");
        assertEquals("[Warps] There is no warp named nope.", last());
        run("/warp list x");
        assertEquals("[Warps] The page must be a number.", last());
        run("/warp list 2");
        assertEquals("[Warps] There are no warps on page 2.", last());
        // A menu page holds 54, so 25 warps leave page 2 empty as well.
        run("/warp 2");
        assertEquals("[Warps] There are no warps on page 2.", last());
        // For the list, page 0 gives start -25, which the start<0 check turns away. /warp 0 opens
        // page 1 instead, so -1 tests the menu's check.
        run("/warp list 0");
        assertEquals("[Warps] There are no warps on page 0.", last());
        run("/warp -1");
        assertEquals("[Warps] There are no warps on page -1.", last());
        // None of these calls opened a menu.
        assertNull(steve.getOpenInventory());

        // With 54 warps page 1 is full, and page 2 still starts past the end: start is 54 and the
        // size is 54.
        for (int i = 25; i < 54; i++) run("/setwarp w" + i);
        run("/warp 2");
        assertEquals("[Warps] There are no warps on page 2.", last());
        // The 55th warp, z, lands on page 2, and its item nothing has no material, so the barrier
        // notice is the last message.
        run("/setwarp z 3 nothing", "/warp 2");
        assertEquals("[Warps] The item of warp z is unknown, a barrier is shown instead.", last());
    }

    @Test
    void theMenuAndListShowOnlyTheWarpsThePlayerMayUse() {
        // perm gives Steve only warpgui.warp.b, so a is dropped before paging and b takes slot 0.
        run("/setwarp a", "/setwarp b", "deop", "perm warpgui.warp.b", "/warp");
        Inventory menu = steve.getOpenInventory();
        assertEquals("\u00A73b", menu.getItem(0).getItemMeta().getDisplayName());
        assertNull(menu.getItem(1));
        run("/warp list");
        // The total counts only the warps Steve may use.
        assertEquals("[Warps] Showing 1 of 1 warps.", last());
    }

    @Test
    void anUnknownIconShowsABarrierAndTellsHoldersOfNotify() {
        // getMaterial gives null for nothing, so WarpCommand puts a barrier in the slot.
        run("/setwarp a 3 nothing", "/warp");
        assertEquals(Material.BARRIER, steve.getOpenInventory().getItem(0).getType());
        assertEquals("[Warps] The item of warp a is unknown, a barrier is shown instead.", last());
        // After deop Steve lacks warpgui.admin.notify, so no new notice is sent: the last message
        // is still the first notice, and only one barrier message exists.
        run("close", "deop", "perm warpgui.warp.a", "/warp");
        assertEquals("[Warps] The item of warp a is unknown, a barrier is shown instead.", last());
        assertEquals(1, steve.messages.stream().filter(m -> m.contains("barrier")).count());
    }

    @Test
    void removingWhatIsNotThere() {
        // delwarp looks in warps.yml and warpremove in the Essentials warps, and each has its own
        // message for a missing name.
        run("/delwarp nope");
        assertEquals("[Warps] There is no warp named nope.", last());
        run("/warpremove nope");
        assertEquals("[Warps] Could not remove Essentials warp nope.", last());
    }

    @Test
    void importSkipsAWarpWhoseWorldIsNotLoaded() throws Exception {
        // A World built here is not one the server has loaded, so getWarp rejects gone and the
        // import skips it.
        essentialsWarps().setWarp("gone", new Location(new World("unloaded"), 1, 2, 3, 0, 0));
        essentialsWarps().setWarp("here", new Location(Bukkit.getWorld("world"), 1, 2, 3, 0, 0));
        run("/warpimport");
        assertEquals("[Warps] Imported 1 warps from Essentials.", last());
        // The skip notice comes just before the summary, which counts only the warps copied.
        assertTrue(steve.messages.get(steve.messages.size() - 2).endsWith("Could not import warp gone."));
        assertNull(warpsFile().get("Warps.gone"));
    }

    @Test
    void setwarpTakesColourAndIconOrTheIconOfItsWorld() {
        // Colour c and item beacon are used as given. Without an item, the warp's world decides
        // it.
        run("/setwarp a c beacon", "tp world_nether 0 64 0", "/setwarp n", "tp world_the_end 0 64 0", "/setwarp e");
        YamlConfiguration warps = warpsFile();
        assertEquals("&ca", warps.getString("Warps.a.displayname"));
        assertEquals("beacon", warps.getString("Warps.a.Item.type"));
        // The nether item is stored in upper case, but the menu upper-cases every type before
        // getMaterial, so both forms resolve.
        assertEquals("NETHERRACK", warps.getString("Warps.n.Item.type"));
        assertEquals("ender_stone", warps.getString("Warps.e.Item.type"));
    }

    @Test
    void signsOfUnknownWarpsOrWithoutPermissionsStayAsWritten() {
        // A sign that names an unknown warp keeps its lines, and Steve is told the warp is
        // unknown.
        String[] unknown = {"[warp]", "nope", "", ""};
        fire(new SignChangeEvent(steve, unknown));
        assertArrayEquals(new String[] {"[warp]", "nope", "", ""}, unknown);
        assertEquals("[Warps] There is no warp named nope.", last());

        // With only warpgui.warp.a, Steve's sign is not turned into a warp sign, so its first line
        // stays as written.
        run("tp world 7 70 7", "/setwarp a", "tp world 0 64 0", "deop", "perm warpgui.warp.a");
        String[] lines = {"[warp]", "a", "", ""};
        fire(new SignChangeEvent(steve, lines));
        assertEquals("[warp]", lines[0]);

        // Even without op, the click on a finished warp sign is cancelled, yet Steve stays at 0 64
        // 0.
        Block sign = new Block(new Sign(Material.WALL_SIGN, new String[] {"\u00A71[Warp]", "a", "", ""}));
        assertTrue(fire(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, sign)));
        assertEquals("world 0.0 64.0 0.0", where(steve.getLocation()));
    }

    @Test
    void aWarpWithoutAStoredLocationTeleportsToTheCachedOneAndIsNotExported() {
        run("tp world 3 70 3", "/setwarp a", "tp world 0 64 0");
        // Only the in-memory section is cleared. Teleport then fails to deserialize it and uses
        // warploc, which setwarp filled.
        Gui.get().warps.set("Warps.a.location", null);
        run("/warp a");
        assertEquals("world 3.0 70.0 3.0", where(steve.getLocation()));
        // Export does not use the cached location: a is skipped with a notice, which comes just
        // before the count of 0.
        run("/warpexport");
        assertEquals("[Warps] Exported 0 warps to Essentials.", last());
        assertTrue(steve.messages.get(steve.messages.size() - 2).endsWith("Could not export warp a."));
        assertFalse(essentialsWarps().getList().contains("a"));
    }
}
