// Stand-in for the Bukkit API, not the real one: the state a block is shown in.
package org.bukkit.block.data;

import org.bukkit.Material;

public record BlockData(Material material) {
}
