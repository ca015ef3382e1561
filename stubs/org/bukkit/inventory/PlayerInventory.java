// Stand-in for the Bukkit API, not the real one: 36 slots, one for each item received; the item
// received last is the one held.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlayerInventory {

    private final List<ItemStack> items = new ArrayList<>();

    // Returns what did not fit, by its index in stacks.
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < stacks.length; i++) {
            if (items.size() < 36) {
                items.add(stacks[i]);
            } else {
                left.put(i, stacks[i]);
            }
        }
        return left;
    }

    public ItemStack getItemInMainHand() {
        return items.isEmpty() ? null : items.get(items.size() - 1);
    }
}
