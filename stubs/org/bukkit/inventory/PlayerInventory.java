// Stand-in for the Bukkit API, not the real one: the item received last is the one held.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayerInventory {

    private final List<ItemStack> items = new ArrayList<>();

    public void addItem(ItemStack... stacks) {
        items.addAll(Arrays.asList(stacks));
    }

    public ItemStack getItemInMainHand() {
        return items.isEmpty() ? null : items.get(items.size() - 1);
    }
}
