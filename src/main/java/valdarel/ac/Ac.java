/*
 * Lets players be hidden from other players and hands out placeable items that show a fake block
 * to named players only. The single "/ac" command is split into vanish, unvanish and pblock
 * handlers. Vanish state lives in the vanishedPlayers map keyed by UUID; it is written to the
 * plugin config after every change and read back at enable, so a state set for an offline player
 * is applied when they join. Visibility is set for each viewer with hidePlayer/showPlayer
 * according to the stored mode. A phantom block cancels the real placement and sends a client-side
 * block change to the viewers read from the item's first lore line; it is kept by location so that
 * movement within 64 blocks sends it again.
 */
package valdarel.ac;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.StringUtil;

public final class Ac extends JavaPlugin implements CommandExecutor, TabCompleter, Listener {

    /**
     * Holds entries for online and offline players alike; every path that changes it also calls
     * saveVanishedPlayers, so the config on disk follows the map.
     */
    private Map<UUID, VanishData> vanishedPlayers = new HashMap<>();
    /**
     * The same object serves message lookups and the vanished-players section, so a single
     * saveConfig writes both.
     */
    private FileConfiguration config;
    /**
     * Read once at enable; it only gates extra logging in the phantom block handlers.
     */
    private boolean debug;
    /**
     * Keyed by Location equality, so a second phantom block placed on the same spot replaces the
     * first; nothing in this class removes entries, and they are not written to the config.
     */
    private Map<Location, PhantomBlock> phantomBlocks = new HashMap<>();

    @Override
    public void onEnable() {
        // Copies the bundled config.yml only when no config file exists yet, so the message keys
        // read below are present on a first start.
        saveDefaultConfig();
        config = getConfig();
        debug = config.getBoolean("debug", false);

        // Load vanished players from config
        loadVanishedPlayers();

        // Register commands and events
        getCommand("ac").setExecutor(this);
        getCommand("ac").setTabCompleter(this);
        // Registering this instance as a listener activates the four @EventHandler methods below.
        getServer().getPluginManager().registerEvents(this, this);

        getLogger().info(config.getString("messages.plugin_enabled"));
    }

    @Override
    public void onDisable() {
        // Save vanished players to config
        saveVanishedPlayers();

        getLogger().info(config.getString("messages.plugin_disabled"));
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Every path returns true, so Bukkit never prints the command's usage text from
        // plugin.yml; the plugin sends its own messages instead.
        if (args.length == 0) {
            sender.sendMessage(config.getString("messages.usage"));
            return true;
        }

        // Lowercased so that "VANISH" and "vanish" match the same case; an unknown word is
        // inserted, lowercased, into the single %s of unknown_subcommand.
        String subcommand = args[0].toLowerCase();

        switch (subcommand) {
            case "vanish":
                handleVanish(sender, args);
                break;
            case "unvanish":
                handleUnvanish(sender, args);
                break;
            case "pblock":
                handlePBlock(sender, args);
                break;
            default:
                sender.sendMessage(String.format(config.getString("messages.unknown_subcommand"), subcommand));
                break;
        }

        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> completions = new ArrayList<>();

        // args.length counts the word being typed, so 1 means the subcommand itself;
        // copyPartialMatches keeps the entries that start with the typed text, ignoring case, so
        // "un" gives ["unvanish"].
        if (args.length == 1) {
            List<String> subcommands = Arrays.asList("vanish", "unvanish", "pblock");
            completions = StringUtil.copyPartialMatches(args[0], subcommands, new ArrayList<>());
        } else if (args.length == 2) {
            // For pblock only three fixed material names are offered, although handlePBlock
            // accepts any Material constant name.
            String sub = args[0].toLowerCase();
            if (sub.equals("vanish") || sub.equals("unvanish")) {
                // Whether cached or not, we will give online players as suggestions
                for (Player p : Bukkit.getOnlinePlayers()) {
                    completions.add(p.getName());
                }
                completions = StringUtil.copyPartialMatches(args[1], completions, new ArrayList<>());
            } else if (sub.equals("pblock")) {
                // We can suggest base blocks - this is just a simple suggestion
                completions = StringUtil.copyPartialMatches(args[1], Arrays.asList("STONE", "DIRT", "GRASS_BLOCK"), new ArrayList<>());
            }
        } else if (args.length == 3 && args[0].toLowerCase().equals("pblock")) {
            // Suggest player names for "seeing" argument
            List<String> playerNames = new ArrayList<>();
            // The third pblock argument is the viewer, which handlePBlock looks up among online
            // players, so only online names are offered.
            for (Player p : Bukkit.getOnlinePlayers()) {
                playerNames.add(p.getName());
            }
            completions = StringUtil.copyPartialMatches(args[2], playerNames, new ArrayList<>());
        }

        // Any other position returns an empty list, including the exception name after -p or +p.
        return completions;
    }

    /**
     * Returns null when the name matches no online player and no player who has joined this
     * server; callers report player_not_found in that case.
     */
    private UUID getUUIDFromName(String name) {
        // First, check online players
        Player player = Bukkit.getPlayer(name);
        // Bukkit.getPlayer(String) can also match an online player whose name only starts with the
        // given text, so a short name can resolve to a longer one.
        if (player != null) {
            return player.getUniqueId();
        }

        // Then check cached offline players
        @SuppressWarnings("deprecation")
        OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(name);
        // getOfflinePlayer(name) returns an object even for names never seen, so hasPlayedBefore
        // is what separates a real past player from an unknown name.
        if (offlinePlayer.hasPlayedBefore()) {
            return offlinePlayer.getUniqueId();
        }

        return null;
    }

    /**
     * Accepted forms: no name vanishes the sender in ALL mode; one name uses ALL; a name followed
     * by -p or +p and a second name uses EXCEPT or ONLY; three arguments, or five or more, give
     * vanish_usage. The target name is resolved before the length is checked, so an unknown name
     * reports player_not_found even when the form is wrong.
     */
    private void handleVanish(CommandSender sender, String[] args) {
        if (args.length == 1) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(config.getString("messages.player_only_command"));
                return;
            }
            Player target = (Player) sender;
            vanishPlayer(target, VanishData.Mode.ALL, new ArrayList<>());
            sender.sendMessage(config.getString("messages.vanished_self"));
        } else {
            String targetName = args[1];
            UUID targetUUID = getUUIDFromName(targetName);
            if (targetUUID == null) {
                sender.sendMessage(String.format(config.getString("messages.player_not_found"), targetName));
                return;
            }

            // Only an online target can have its visibility changed now; an offline one just gets
            // its entry stored, and onPlayerJoin applies it later.
            Player target = Bukkit.getPlayer(targetUUID);
            if (args.length == 2) {
                if (target != null) {
                    vanishPlayer(target, VanishData.Mode.ALL, new ArrayList<>());
                    sender.sendMessage(String.format(config.getString("messages.vanished_target"), targetName));
                } else {
                    // Player is offline, store their vanish state
                    vanishedPlayers.put(targetUUID, new VanishData(VanishData.Mode.ALL, new ArrayList<>()));
                    // applyVanish is skipped on this path because the target has no Player object,
                    // so only the map and the config change.
                    saveVanishedPlayers();
                    sender.sendMessage(String.format(config.getString("messages.vanished_target_on_join"), targetName));
                }
            } else if (args.length == 4) {
                // Lowercased, so "-P" and "+P" behave like "-p" and "+p".
                String param = args[2].toLowerCase();
                String exceptionName = args[3];
                UUID exceptionUUID = getUUIDFromName(exceptionName);
                if (exceptionUUID == null) {
                    sender.sendMessage(String.format(config.getString("messages.player_not_found"), exceptionName));
                    return;
                }

                // The list always has exactly one UUID, and put replaces any earlier entry for the
                // target, so a new vanish never adds to a previous exception list.
                List<UUID> exceptions = new ArrayList<>();
                exceptions.add(exceptionUUID);

                // With -p the target stays visible only to the named player and is hidden from
                // everyone else.
                if (param.equals("-p")) {
                    if (target != null) {
                        vanishPlayer(target, VanishData.Mode.EXCEPT, exceptions);
                        sender.sendMessage(String.format(config.getString("messages.vanished_except"), targetName, exceptionName));
                    } else {
                        // Player is offline, store their vanish state
                        vanishedPlayers.put(targetUUID, new VanishData(VanishData.Mode.EXCEPT, exceptions));
                        saveVanishedPlayers();
                        sender.sendMessage(String.format(config.getString("messages.vanished_except_on_join"), targetName, exceptionName));
                    }
                } else if (param.equals("+p")) {
                    // With +p the target is hidden only from the named player and stays visible to
                    // everyone else.
                    if (target != null) {
                        vanishPlayer(target, VanishData.Mode.ONLY, exceptions);
                        sender.sendMessage(String.format(config.getString("messages.vanished_only"), targetName, exceptionName));
                    } else {
                        // Player is offline, store their vanish state
                        vanishedPlayers.put(targetUUID, new VanishData(VanishData.Mode.ONLY, exceptions));
                        saveVanishedPlayers();
                        sender.sendMessage(String.format(config.getString("messages.vanished_only_on_join"), targetName, exceptionName));
                    }
                } else {
                    sender.sendMessage(String.format(config.getString("messages.invalid_param"), param));
                }
            } else {
                sender.sendMessage(config.getString("messages.vanish_usage"));
            }
        }
    }

    /**
     * Arguments after the target name are ignored; removing a UUID that has no entry changes
     * nothing but still rewrites the config.
     */
    private void handleUnvanish(CommandSender sender, String[] args) {
        if (args.length == 1) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(config.getString("messages.player_only_command"));
                return;
            }
            Player target = (Player) sender;
            unvanishPlayer(target);
            sender.sendMessage(config.getString("messages.unvanished_self"));
        } else {
            String targetName = args[1];
            UUID targetUUID = getUUIDFromName(targetName);
            if (targetUUID == null) {
                sender.sendMessage(String.format(config.getString("messages.player_not_found"), targetName));
                return;
            }

            Player target = Bukkit.getPlayer(targetUUID);
            // For an online target the entry is removed and the hides are lifted at once; for an
            // offline one only the stored entry goes away.
            if (target != null) {
                // Player is online
                unvanishPlayer(target);
                sender.sendMessage(String.format(config.getString("messages.unvanished_target"), targetName));
            } else {
                // Player is offline
                vanishedPlayers.remove(targetUUID);
                saveVanishedPlayers();
                sender.sendMessage(String.format(config.getString("messages.unvanished_target_on_join"), targetName));
            }
        }
    }

    /**
     * Needs a player sender and exactly three arguments: the subcommand, a material name and an
     * online viewer who is not the sender.
     */
    private void handlePBlock(CommandSender sender, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(config.getString("messages.player_only_command"));
            return;
        }

        Player player = (Player) sender;

        if (args.length != 3) {
            player.sendMessage(config.getString("messages.pblock_usage"));
            return;
        }

        // Uppercased to match Material constant names, e.g. "stone" becomes STONE; valueOf throws
        // IllegalArgumentException for any unknown name, and that is reported as invalid_block.
        String blockArg = args[1].toUpperCase();
        Material material;
        try {
            material = Material.valueOf(blockArg);
        } catch (IllegalArgumentException e) {
            player.sendMessage(String.format(config.getString("messages.invalid_block"), blockArg));
            return;
        }

        // Only online players are found here, so the viewer must be online when the item is
        // issued.
        Player target = Bukkit.getPlayer(args[2]);
        if (target == null) {
            player.sendMessage(String.format(config.getString("messages.player_not_found"), args[2]));
            return;
        }

        // Names are compared exactly; the second getString argument is the message used when the
        // config has no such key.
        if (target.getName().equals(player.getName())) {
            player.sendMessage(config.getString("messages.cannot_target_self", "You cannot target yourself for a phantom block."));
            return;
        }

        // Create the phantom block item
        ItemStack pblockItem = new ItemStack(material, 1);
        ItemMeta meta = pblockItem.getItemMeta();
        // This display name is what onBlockPlace compares exactly, so any item carrying the same
        // display name is handled as a phantom block.
        meta.setDisplayName(config.getString("messages.phantom_block_name"));
        // The issuer and the viewer are joined with ", " and put into the lore format;
        // onBlockPlace needs that line to start with "Seeing:" and to split into at least two
        // names. With a format such as "Seeing: %s", Alice issuing for Bob gives "Seeing: Alice,
        // Bob".
        meta.setLore(Arrays.asList(String.format(config.getString("messages.phantom_block_lore"), player.getName() + ", " + target.getName())));
        pblockItem.setItemMeta(meta);

        // addItem returns the stacks that did not fit; for this single item a non-empty result
        // means the player received nothing.
        if (!player.getInventory().addItem(pblockItem).isEmpty()) {
            player.sendMessage(config.getString("messages.inventory_full", "Your inventory is full."));
            return;
        }

        // pblock_issued takes three %s values: the material, the issuer and the viewer.
        player.sendMessage(String.format(config.getString("messages.pblock_issued"), material.toString(), player.getName(), target.getName()));
    }

    /**
     * The map must be updated before applyVanish, since applyVanish reads the mode and exceptions
     * from it; the save comes last so it records the new entry.
     */
    private void vanishPlayer(Player target, VanishData.Mode mode, List<UUID> exceptions) {
        vanishedPlayers.put(target.getUniqueId(), new VanishData(mode, exceptions));
        applyVanish(target);
        saveVanishedPlayers();
    }

    /**
     * The entry is removed first so the state on disk matches the shown player; removeVanish
     * itself does not read the map.
     */
    private void unvanishPlayer(Player target) {
        vanishedPlayers.remove(target.getUniqueId());
        removeVanish(target);
        saveVanishedPlayers();
    }

    /**
     * Recomputes what every other online player sees of the target from the stored entry, and does
     * nothing when the target has none. ONLY with exceptions [Bob] hides the target from Bob while
     * Carol still sees them; EXCEPT with [Bob] does the reverse.
     */
    private void applyVanish(Player target) {
        VanishData data = vanishedPlayers.get(target.getUniqueId());
        if (data == null) return;

        for (Player p : Bukkit.getOnlinePlayers()) {
            if (p.equals(target)) continue;

            switch (data.getMode()) {
                case ALL:
                    // The plugin-qualified hidePlayer is tracked per plugin, so showPlayer(this,
                    // …) lifts only hides made by this plugin.
                    p.hidePlayer(this, target);
                    break;
                case EXCEPT:
                    if (!data.getExceptions().contains(p.getUniqueId())) {
                        p.hidePlayer(this, target);
                    } else {
                        p.showPlayer(this, target);
                    }
                    break;
                case ONLY:
                    if (data.getExceptions().contains(p.getUniqueId())) {
                        p.hidePlayer(this, target);
                    } else {
                        p.showPlayer(this, target);
                    }
                    break;
            }
        }
    }

    /**
     * Shows the target to every online player, the target included, lifting only the hides this
     * plugin made.
     */
    private void removeVanish(Player target) {
        for (Player p : Bukkit.getOnlinePlayers()) {
            p.showPlayer(this, target);
        }
    }

    /**
     * Reads entries of the form vanished-players.<uuid>.mode and .exceptions; a key that is not a
     * UUID, or a mode other than ALL, EXCEPT or ONLY, throws out of onEnable.
     */
    private void loadVanishedPlayers() {
        // Cleared first so a repeated load does not keep entries that were removed from the file.
        vanishedPlayers.clear();
        if (config.contains("vanished-players")) {
            for (String key : config.getConfigurationSection("vanished-players").getKeys(false)) {
                UUID uuid = UUID.fromString(key);
                String modeStr = config.getString("vanished-players." + key + ".mode");
                VanishData.Mode mode = VanishData.Mode.valueOf(modeStr);
                List<String> exceptionStrs = config.getStringList("vanished-players." + key + ".exceptions");
                List<UUID> exceptions = new ArrayList<>();
                for (String s : exceptionStrs) {
                    exceptions.add(UUID.fromString(s));
                }
                vanishedPlayers.put(uuid, new VanishData(mode, exceptions));
            }
        }
    }

    /**
     * Clearing the whole section first drops players who were unvanished; the section is then
     * rebuilt from the map and saveConfig writes the entire file to disk. The mode is stored by
     * its enum name, which is what valueOf reads back in loadVanishedPlayers.
     */
    private void saveVanishedPlayers() {
        config.set("vanished-players", null);
        for (Map.Entry<UUID, VanishData> entry : vanishedPlayers.entrySet()) {
            String key = entry.getKey().toString();
            config.set("vanished-players." + key + ".mode", entry.getValue().getMode().toString());
            List<String> exceptionStrs = new ArrayList<>();
            for (UUID uuid : entry.getValue().getExceptions()) {
                exceptionStrs.add(uuid.toString());
            }
            config.set("vanished-players." + key + ".exceptions", exceptionStrs);
        }
        saveConfig();
    }

    // Event handler for block place events to handle phantom blocks
    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event) {
        Player placer = event.getPlayer();
        ItemStack item = event.getItemInHand();

        // Check if the item is a phantom block
        if (item == null || !item.hasItemMeta() || !item.getItemMeta().hasDisplayName()) {
            return;
        }

        // If the name key is missing, getString returns null and equals(null) is false, so no item
        // is treated as a phantom block.
        if (!item.getItemMeta().getDisplayName().equals(config.getString("messages.phantom_block_name"))) {
            return;
        }

        // Cancel the block placement
        event.setCancelled(true);

        // Get placement location
        Block block = event.getBlockPlaced();
        Location loc = block.getLocation();

        // Get viewers from lore
        ItemMeta meta = item.getItemMeta();
        // The placement is already cancelled here, so each early return below leaves no block in
        // the world and none on any client.
        if (meta.getLore() == null || meta.getLore().isEmpty()) {
            if (debug) {
                getLogger().warning("Phantom block at " + loc + " has no lore!");
            }
            return;
        }

        String viewersLine = meta.getLore().get(0);
        if (!viewersLine.startsWith("Seeing:")) {
            if (debug) {
                getLogger().warning("Invalid lore format for phantom block: " + viewersLine);
            }
            return;
        }

        // Strips the prefix and splits on commas followed by optional spaces, so "Seeing: Alice,
        // Bob" gives ["Alice", "Bob"].
        String viewersPart = viewersLine.replace("Seeing:", "").trim();
        String[] viewerNames = viewersPart.split(",\\s*");

        // A single name, e.g. "Seeing: Alice", is rejected and nothing is stored.
        if (viewerNames.length < 2) {
            if (debug) {
                getLogger().warning("Not enough viewers for phantom block: " + viewersPart);
            }
            return;
        }

        // Send block updates to the viewers
        for (String name : viewerNames) {
            // Matches exact names; a viewer who is offline now gets nothing here, but onPlayerMove
            // resends the block once they are online and within 64 blocks.
            Player viewer = Bukkit.getPlayerExact(name);
            if (viewer != null) {
                // Change the block visually for this player
                viewer.sendBlockChange(loc, item.getType().createBlockData());

                if (debug) {
                    getLogger().info("Sent block change to " + name + " at " + loc + " for material " + item.getType());
                }
            } else if (debug) {
                getLogger().warning("Viewer " + name + " not found for phantom block at " + loc);
            }
        }

        // Store the phantom block
        phantomBlocks.put(loc, new PhantomBlock(item.getType(), viewerNames, placer.getUniqueId(), loc));

        if (debug) {
            getLogger().info("Phantom block placed at " + loc + " by " + placer.getName() + " for viewers: " + Arrays.toString(viewerNames));
        }
    }

    // Event handler to refresh phantom blocks on player move
    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        // Runs for every move event and checks every stored phantom block against the destination,
        // so its cost grows with the number of phantom blocks.
        Player player = event.getPlayer();
        Location to = event.getTo();

        // Check if player is near any phantom blocks
        for (Map.Entry<Location, PhantomBlock> entry : phantomBlocks.entrySet()) {
            Location loc = entry.getKey();
            PhantomBlock pb = entry.getValue();

            // If player is within 64 blocks of phantom block, refresh it for them
            if (loc.getWorld().equals(to.getWorld()) && loc.distanceSquared(to) < 64*64) {
                // The world is compared first because distanceSquared throws across worlds;
                // comparing against 64*64 = 4096 avoids a square root, so a block 50 blocks away
                // (2500) is resent and one 70 blocks away (4900) is not.
                for (String viewerName : pb.getViewers()) {
                    if (player.getName().equals(viewerName)) {
                        player.sendBlockChange(loc, pb.getMaterial().createBlockData());

                        if (debug) {
                            getLogger().info("Refreshed phantom block for " + player.getName() + " at " + loc + " with material " + pb.getMaterial());
                        }
                    }
                }
            }
        }
    }

    // Event handler for player joins
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        // A vanished joiner is hidden from others and their join message is removed. The loop that
        // follows decides what the joiner sees of each vanished player who is already online.
        Player player = event.getPlayer();

        // Apply vanish effects for the joining player based on config
        if (vanishedPlayers.containsKey(player.getUniqueId())) {
            applyVanish(player);
            event.setJoinMessage(null);
        } else {
            // A joining player who is not vanished is re-shown to every online player.
            for (Player p : Bukkit.getOnlinePlayers()) {
                p.showPlayer(this, player);
            }
        }

        // Apply vanish effects from the joining player to other online players based on their vanish modes
        for (Map.Entry<UUID, VanishData> entry : vanishedPlayers.entrySet()) {
            // getPlayer(UUID) returns null for offline players, so entries kept for offline
            // players are skipped.
            Player vanished = Bukkit.getPlayer(entry.getKey());
            if (vanished != null && vanished.isOnline()) {
                VanishData data = entry.getValue();
                // In this loop EXCEPT and ONLY only ever hide: a joiner listed under EXCEPT, or
                // not listed under ONLY, gets no explicit showPlayer call here.
                switch (data.getMode()) {
                    case ALL:
                        player.hidePlayer(this, vanished);
                        break;
                    case EXCEPT:
                        if (!data.getExceptions().contains(player.getUniqueId())) {
                            player.hidePlayer(this, vanished);
                        }
                        break;
                    case ONLY:
                        if (data.getExceptions().contains(player.getUniqueId())) {
                            player.hidePlayer(this, vanished);
                        }
                        break;
                }
            }
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        // The entry stays in the map on quit, so the same vanish state is applied again on the
        // next join.
        if (vanishedPlayers.containsKey(player.getUniqueId())) {
            event.setQuitMessage(null);
        }
    }

    // Inner class for storing vanish data
    public static class VanishData {
        /**
         * ALL hides from everyone, EXCEPT hides from everyone but the listed players, and ONLY
         * hides from the listed players alone.
         */
        public enum Mode {
            ALL, EXCEPT, ONLY
        }

        private Mode mode;
        /**
         * Holds the list passed to the constructor as it is; every caller in this class passes a
         * newly built list.
         */
        private List<UUID> exceptions;

        public VanishData(Mode mode, List<UUID> exceptions) {
            this.mode = mode;
            this.exceptions = exceptions;
        }

        public Mode getMode() {
            return mode;
        }

        public List<UUID> getExceptions() {
            return exceptions;
        }
    }

    // Class to store phantom block data
    public static class PhantomBlock {
        private Material material;
        /**
         * Viewers are kept as names parsed from the lore, not UUIDs, and onPlayerMove matches them
         * against player names.
         */
        private String[] viewers;
        private UUID placer;
        private Location location;

        public PhantomBlock(Material material, String[] viewers, UUID placer, Location location) {
            this.material = material;
            this.viewers = viewers;
            this.placer = placer;
            this.location = location;
        }

        public Material getMaterial() {
            return material;
        }

        public String[] getViewers() {
            return viewers;
        }

        public UUID getPlacer() {
            return placer;
        }

        public Location getLocation() {
            return location;
        }
    }
}
