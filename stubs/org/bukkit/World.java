// Stand-in for the Bukkit API, not the real one: the server's one world.
package org.bukkit;

public record World(String name) {
}
