// Stand-in for Minecraft 1.20.1's ItemStack, not the real class: only what this mod uses.
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0, null);
    private final Item item;
    private int count;
    private CompoundTag tag;

    private ItemStack(Item item, int count, CompoundTag tag) {
        this.item = item;
        this.count = count;
        this.tag = tag;
    }

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) { this(item.m_5456_(), count, null); }

    /**
     * No air item exists here, so only a null item or a count of zero or less makes a stack empty.
     */
    public boolean m_41619_() { return item == null || count <= 0; }
    /**
     * An empty stack gives null here, where the game's getItem gives the air item.
     */
    public Item m_41720_() { return m_41619_() ? null : item; }
    public boolean m_150930_(Item item) { return m_41720_() == item; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void m_41764_(int count) { this.count = count; }
    public void m_41769_(int n) { count += n; }
    public void m_41774_(int n) { count -= n; }
    public int m_41741_() { return item == null ? 64 : item.maxStackSize; }
    public boolean m_41782_() { return tag != null; }
    public CompoundTag m_41783_() { return tag; }
    public void m_41751_(CompoundTag tag) { this.tag = tag; }

    public ItemStack m_41620_(int n) {
        ItemStack part = m_41777_();
        part.m_41764_(Math.min(n, m_41613_()));
        m_41774_(part.count);
        return part;
    }

    public ItemStack m_41777_() {
        return m_41619_() ? f_41583_ : new ItemStack(item, count, tag == null ? null : tag.m_6426_());
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && (a.m_41619_() || Objects.equals(a.tag, b.tag));
    }

    /** "id" (the item's registry name), "Count" and "tag". */
    public CompoundTag m_41739_(CompoundTag out) {
        out.m_128359_("id", String.valueOf(item.getRegistryName()));
        // Count goes in as an int here, while the game's save writes it as a byte.
        out.m_128405_("Count", count);
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }

    /** Finds the item again by its registry name; an unknown one gives the empty stack. */
    public static ItemStack m_41712_(CompoundTag in) {
        Item item = Item.BY_NAME.get(ResourceLocation.m_135820_(in.m_128461_("id")));
        return item == null ? f_41583_
            : new ItemStack(item, in.m_128451_("Count"), in.m_128425_("tag", 10) ? in.m_128469_("tag").m_6426_() : null);
    }
}
