// Stand-in for a Minecraft server, not a real one: loads the plug-in that plugin.yml names and
// reads console lines (see README.md). Its folder holds plugins/<name>/; what happens is printed.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    public final PrintStream out;
    final Map<String, Player> online = new LinkedHashMap<>();
    final Set<UUID> played = new HashSet<>();
    private final File folder;
    private final World world = new World("world");
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Command> commands = new HashMap<>();
    private final CommandSender console;

    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        this.console = out::println;
        Bukkit.server = this;
    }

    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        new Server(new File("."), System.out).run(new BufferedReader(new InputStreamReader(System.in)));
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Command getPluginCommand(String name) {
        return commands.get(name);
    }

    /**
     * Loads just the one plugin.yml on the class path and reads only its command names; a Bukkit
     * server loads each plug-in jar under plugins/ and also applies settings such as aliases and
     * permissions.
     */
    @SuppressWarnings("unchecked")
    public void run(BufferedReader in) throws IOException, ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
        String name = (String) description.get("name");
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        for (String command : ((Map<String, Object>) description.get("commands")).keySet()) {
            commands.put(command, new Command());
        }
        plugin.init(this, name, new File(folder, "plugins/" + name));
        plugin.onEnable();

        String line;
        while ((line = in.readLine()) != null && !line.equals("stop")) {
            try {
                handle(line.split(" ", -1));
            } catch (IllegalArgumentException e) {
                out.println(e.getMessage());
            } catch (RuntimeException e) {
                out.println("Error: " + e.getMessage());
            }
        }
        plugin.onDisable();
    }

    private void handle(String[] words) {
        switch (words[0]) {
            case "join":
                join(new Player(words[1]));
                break;
            case "quit":
                quit(player(words[1]));
                break;
            case "as":
                dispatch(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
                break;
            case "tab":
                out.println(command(words[2]).tabComplete(player(words[1]), words[2], Arrays.copyOfRange(words, 3, words.length)));
                break;
            case "give":
                if (!player(words[1]).getInventory().addItem(new ItemStack(Material.valueOf(words[2].toUpperCase()), 1)).isEmpty()) {
                    out.println(words[1] + "'s inventory is full");
                }
                break;
            case "move":
                pluginManager.callEvent(new PlayerMoveEvent(player(words[1]), location(words)));
                break;
            case "place":
                place(player(words[1]), location(words));
                break;
            default:
                dispatch(console, words);
                break;
        }
    }

    /**
     * The executor's result is dropped here; Bukkit sends the usage text from plugin.yml when
     * onCommand returns false.
     */
    private void dispatch(CommandSender sender, String[] words) {
        command(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    private void join(Player player) {
        online.put(player.getName().toLowerCase(), player);
        // The player is recorded before the join event runs, so hasPlayedBefore is already true on
        // a first join, where Bukkit still gives false.
        played.add(player.getUniqueId());
        PlayerJoinEvent event = new PlayerJoinEvent(player, player.getName() + " joined the game");
        pluginManager.callEvent(event);
        if (event.getJoinMessage() != null) {
            out.println(event.getJoinMessage());
        }
    }

    private void quit(Player player) {
        PlayerQuitEvent event = new PlayerQuitEvent(player, player.getName() + " left the game");
        pluginManager.callEvent(event);
        if (event.getQuitMessage() != null) {
            out.println(event.getQuitMessage());
        }
        online.values().remove(player);
    }

    private void place(Player player, Location location) {
        ItemStack item = player.getInventory().getItemInMainHand();
        BlockPlaceEvent event = new BlockPlaceEvent(player, new Block(location), item);
        pluginManager.callEvent(event);
        out.println(player.getName() + (event.isCancelled() ? " could not place " : " placed ") + item.getType() + " at " + location);
    }

    private Command command(String name) {
        Command command = commands.get(name);
        if (command == null) {
            throw new IllegalArgumentException("Unknown command");
        }
        return command;
    }

    private Player player(String name) {
        Player player = Bukkit.getPlayerExact(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private Location location(String[] words) {
        return new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
    }
}
