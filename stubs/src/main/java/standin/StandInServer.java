// The stand-in server: the host's part of a Bukkit 1.12 server with Essentials, and no more. It loads
// the worlds world, world_nether and world_the_end, enables Essentials and each plugin jar, puts
// Steve online as an op, and reads console lines from standard input until "stop".
package standin;

import com.earth2me.essentials.Essentials;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Drives plugins from a console: main builds the server, enables each jar given through its own
 * class loader, then passes every input line to run, which sends slash lines to Steve's commands,
 * known command names to the console, and other verbs to teleports, permissions or fired events;
 * failures of one jar or one line are printed and skipped.
 */
public class StandInServer {

    private final File root;
    private final Server server = new Server();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    public final Player steve;
    /** Every message sent to the console, in order. */
    public final List<String> consoleMessages = new ArrayList<>();
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            consoleMessages.add(message);
            System.out.println("[Console] " + message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }
    };
    private Block sign;

    public StandInServer(File root, boolean essentials) {
        this.root = root;
        Bukkit.setServer(server);
        server.loadWorld("world_nether");
        server.loadWorld("world_the_end");
        steve = new Player("Steve", new Location(server.loadWorld("world"), 0, 64, 0, 0, 0));
        steve.setOp(true);
        server.addPlayer(steve);
        // Essentials is enabled with an empty command map, so none of its commands can be reached
        // through run here, unlike on a Bukkit server, where they are registered from its
        // plugin.yml.
        if (essentials) enable(new Essentials(), "Essentials", getClass().getClassLoader(), new HashMap<>());
    }

    /** Enables the plugin whose plugin.yml the loader holds: its main class, name and commands. */
    public Plugin enable(ClassLoader loader) throws Exception {
        Map<?, ?> yml;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            yml = new Yaml().load(in);
        }
        Map<String, PluginCommand> own = new HashMap<>();
        if (yml.get("commands") instanceof Map) {
            // Only the command names are registered, so plugin.yml aliases are ignored, and a
            // later plugin's command with the same name replaces the earlier one, while Bukkit
            // keeps the first and adds a plugin-prefixed label.
            for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) own.put(String.valueOf(name).toLowerCase(), new PluginCommand(String.valueOf(name)));
        }
        commands.putAll(own);
        Class<?> main = Class.forName(String.valueOf(yml.get("main")), true, loader);
        return enable((JavaPlugin) main.getDeclaredConstructor().newInstance(), String.valueOf(yml.get("name")), loader, own);
    }

    private Plugin enable(JavaPlugin plugin, String name, ClassLoader loader, Map<String, PluginCommand> own) {
        System.out.println("Enabling " + name);
        plugin.init(name, server, new File(root, "plugins/" + name), loader, own);
        server.getPluginManager().enablePlugin(plugin);
        return plugin;
    }

    /** One console line: "/CMD ARGS" for Steve, a plugin command for the console, or a verb. */
    public void run(String line) {
        line = line.trim();
        String[] words = line.split("\\s+");
        if (line.startsWith("/")) {
            command(steve, line.substring(1));
        } else if (commands.containsKey(words[0].toLowerCase())) {
            command(console, line);
        } else if (words[0].equals("tp") && words.length == 5 && server.getWorld(words[1]) != null) {
            steve.teleport(new Location(server.getWorld(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), 0, 0));
        } else if (words[0].equals("op") || words[0].equals("deop")) {
            steve.setOp(words[0].equals("op"));
        } else if (words[0].equals("perm") && words.length == 2) {
            steve.grant(words[1]);
        } else if (words[0].equals("click") && words.length == 2 && steve.getOpenInventory() != null) {
            report(new InventoryClickEvent(steve, steve.getOpenInventory(), Integer.parseInt(words[1])));
        } else if (words[0].equals("close")) {
            steve.closeInventory();
        } else if (words[0].equals("sign")) {
            String[] lines = Arrays.copyOf((line + " ").substring(5).trim().split("\\|", -1), 4);
            for (int i = 0; i < 4; i++) if (lines[i] == null) lines[i] = "";
            server.getPluginManager().callEvent(new SignChangeEvent(steve, lines));
            sign = new Block(new Sign(Material.WALL_SIGN, lines));
            System.out.println("sign: " + String.join("|", lines));
        } else if (words[0].equals("rightclick") && sign != null) {
            report(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, sign));
        } else {
            System.out.println("Unknown or incomplete: " + line + " (verbs: /CMD, CMD, tp WORLD X Y Z, op, deop, perm NODE, click SLOT, close, sign L0|L1|L2|L3, rightclick, stop)");
        }
    }

    private void report(Event event) {
        server.getPluginManager().callEvent(event);
        System.out.println("cancelled: " + ((Cancellable) event).isCancelled());
    }

    private void command(CommandSender sender, String text) {
        String[] words = text.split("\\s+");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (Throwable e) {
            sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
            e.printStackTrace();
        }
    }

    public static void main(String[] args) throws Exception {
        List<String> jars = new ArrayList<>(Arrays.asList(args));
        StandInServer server = new StandInServer(new File("."), !jars.remove("--no-essentials"));
        for (String jar : jars) {
            try {
                server.enable(new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, StandInServer.class.getClassLoader()));
            } catch (Exception e) {
                System.out.println("Could not enable " + jar);
                e.printStackTrace();
            }
        }
        System.out.println("Done: Steve is online in world at 0 64 0");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            if (line.trim().isEmpty()) continue;
            System.out.println("> " + line);
            try {
                server.run(line);
            } catch (RuntimeException e) {
                System.out.println("Could not run " + line + ": " + e);
            }
        }
    }
}
