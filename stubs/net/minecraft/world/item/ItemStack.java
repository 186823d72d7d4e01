// Stand-in for Minecraft 1.20.1's ItemStack (not the game): an item, a count and an optional tag.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((ItemLike) null, 0);
    @Nullable private final Item item;
    private int count;
    @Nullable private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(@Nullable ItemLike item, int count) { this.item = item == null ? null : item.asItem(); this.count = count; }

    public Item getItem() { return m_41619_() ? Items.AIR : item; }
    public boolean m_150930_(Item other) { return getItem() == other; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void m_41774_(int amount) { count -= amount; }
    public boolean m_41619_() { return item == null || item == Items.AIR || count <= 0; }
    public int getMaxStackSize() { return getItem().getMaxStackSize(); }

    public boolean m_41782_() { return !m_41619_() && tag != null && !tag.isEmpty(); }
    @Nullable public CompoundTag m_41783_() { return tag; }
    public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }

    public ItemStack copy() {
        if (m_41619_()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.copy();
        return copy;
    }

    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) { return a.getItem() == b.getItem() && Objects.equals(a.tag, b.tag); }

    /**
     * Only the item's own hover text is collected here; the game also puts the stack's name first
     * and adds lines such as enchantments.
     */
    public List<Component> getTooltipLines(@Nullable Level level, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        getItem().m_7373_(this, level, lines, flag);
        return lines;
    }

    @Override public String toString() { return m_41613_() + " " + getItem(); }
}
