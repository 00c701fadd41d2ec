// Stand-in for Minecraft 1.20.1's AbstractContainerMenu, not the real class: only what this mod uses.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    public final int f_38840_;
    private final MenuType<?> type;
    private final List<ContainerData> data = new ArrayList<>();

    protected AbstractContainerMenu(MenuType<?> type, int containerId) {
        this.type = type;
        f_38840_ = containerId;
    }

    public MenuType<?> m_6772_() { return type; }

    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    protected void m_38884_(ContainerData data) { this.data.add(data); }

    /** Host: copies the data slots to the other side's menu as 16-bit values, as the game's sync does. */
    public void sendDataTo(AbstractContainerMenu other) {
        for (int i = 0; i < data.size(); i++)
            for (int j = 0; j < data.get(i).m_6499_(); j++) other.data.get(i).m_8050_(j, (short) data.get(i).m_6413_(j));
    }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    /** Into slots start..end-1: onto matching stacks first, then into empty slots that accept it. */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int k = start; k < end && !stack.m_41619_(); k++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - k + start : k);
                ItemStack in = slot.m_7993_();
                int n = Math.min(Math.min(slot.m_6641_(), stack.m_41741_()) - in.m_41613_(), stack.m_41613_());
                if (n <= 0 || (pass == 0 ? in.m_41619_() || !ItemStack.m_150942_(in, stack) : !in.m_41619_() || !slot.m_5857_(stack))) continue;
                if (pass == 0) {
                    in.m_41769_(n);
                    stack.m_41774_(n);
                    slot.m_6654_();
                } else {
                    slot.m_5852_(stack.m_41620_(n));
                }
                moved = true;
            }
        }
        return moved;
    }
}
