// Stand-in for the Bukkit API, not the real one: the block at a location.
package org.bukkit.block;

import org.bukkit.Location;

public record Block(Location location) {

    public Location getLocation() {
        return location;
    }
}
