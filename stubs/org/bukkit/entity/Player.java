// Stand-in for the Bukkit API, not the real one: an online player; what reaches them is printed.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.data.BlockData;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;

public class Player extends OfflinePlayer implements CommandSender {

    private final Set<UUID> hidden = new HashSet<>();
    private final PlayerInventory inventory = new PlayerInventory();

    public Player(String name) {
        super(name);
    }

    public boolean isOnline() {
        return Bukkit.getPlayer(getUniqueId()) == this;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().out.println("[" + getName() + "] " + message);
    }

    public void sendBlockChange(Location location, BlockData data) {
        Bukkit.getServer().out.println(getName() + " sees " + data.material() + " at " + location);
    }

    /**
     * The plugin is ignored here; Bukkit keeps a player hidden until each plugin that hid them
     * shows them again.
     */
    public void hidePlayer(JavaPlugin plugin, Player player) {
        if (player != this && hidden.add(player.getUniqueId())) {
            Bukkit.getServer().out.println(getName() + " can no longer see " + player.getName());
        }
    }

    public void showPlayer(JavaPlugin plugin, Player player) {
        if (hidden.remove(player.getUniqueId())) {
            Bukkit.getServer().out.println(getName() + " can see " + player.getName() + " again");
        }
    }
}
