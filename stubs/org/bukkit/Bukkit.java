// Stand-in for the Bukkit API, not the real one: the players of the running stand-in Server.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

import org.bukkit.entity.Player;

public final class Bukkit {

    static Server server;

    public static Server getServer() {
        return server;
    }

    public static Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(server.online.values());
    }

    public static Player getPlayer(String name) {
        return server.online.get(name.toLowerCase());
    }

    public static Player getPlayer(UUID uuid) {
        for (Player p : server.online.values()) {
            if (p.getUniqueId().equals(uuid)) {
                return p;
            }
        }
        return null;
    }

    public static OfflinePlayer getOfflinePlayer(String name) {
        Player player = getPlayer(name);
        return player != null ? player : new OfflinePlayer(name);
    }
}
