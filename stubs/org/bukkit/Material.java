// Stand-in for the Bukkit API, not the real one: a few block materials.
package org.bukkit;

import org.bukkit.block.data.BlockData;

public enum Material {
    STONE, DIRT, GRASS_BLOCK, GLASS;

    public BlockData createBlockData() {
        return new BlockData(this);
    }
}
