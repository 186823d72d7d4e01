// Stand-in for Minecraft 1.20.1's Inventory (not the game): 36 slots and an off-hand, the selected slot first when adding.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final ItemStack[] items = new ItemStack[36];
    public ItemStack offhand = ItemStack.EMPTY;
    public int selected;

    public Inventory() { Arrays.fill(items, ItemStack.EMPTY); }

    public ItemStack getSelected() { return items[selected]; }

    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        int before = stack.m_41613_();
        for (int i = -1; i < items.length && !stack.m_41619_(); i++) {
            ItemStack slot = items[i < 0 ? selected : i];
            if (!slot.m_41619_() && ItemStack.isSameItemSameTags(slot, stack)) {
                int moved = Math.min(stack.m_41613_(), slot.getMaxStackSize() - slot.m_41613_());
                slot.setCount(slot.m_41613_() + moved);
                stack.m_41774_(moved);
            }
        }
        for (int i = 0; i < items.length && !stack.m_41619_(); i++) {
            // The whole remainder goes into one empty slot here, even past the maximum stack size;
            // the game fills free slots one full stack at a time.
            if (items[i].m_41619_()) { items[i] = stack.copy(); stack.setCount(0); }
        }
        return stack.m_41613_() < before;
    }
}
