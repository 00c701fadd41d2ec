/*
 * Implements the Container slot operations on the one NonNullList from getItems(), so an
 * implementer supplies only that list and the change hook.
 */
package valsalia.cc_printers_plus.util;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * A Container backed by the list from getItems(). Implementers provide setChanged (m_6596_).
 */
public interface ImplementedInventory extends Container {

    NonNullList<ItemStack> getItems();

    @Override
    default int m_6643_() {
        // The slot count is the list length.
        return getItems().size();
    }

    @Override
    default boolean m_7983_() {
        // An empty list counts as empty, since allMatch on an empty stream is true.
        return getItems().stream().allMatch(ItemStack::m_41619_);
    }

    @Override
    default ItemStack m_8020_(int slot) {
        // A slot outside the list throws from get.
        return getItems().get(slot);
    }

    @Override
    default ItemStack m_7407_(int slot, int count) {
        ItemStack result = ContainerHelper.m_18969_(getItems(), slot, count);
        // The change hook runs only when something was actually taken.
        if (!result.m_41619_()) m_6596_();
        return result;
    }

    @Override
    default ItemStack m_8016_(int slot) {
        // Unlike m_7407_, this does not call m_6596_.
        return ContainerHelper.m_18966_(getItems(), slot);
    }

    @Override
    default void m_6836_(int slot, ItemStack stack) {
        getItems().set(slot, stack);
        // The stack is stored before it is trimmed, so trimming changes the stored object too.
        if (stack.m_41613_() > m_6893_()) stack.m_41764_(m_6893_());
        m_6596_();
    }

    @Override
    default void m_6211_() {
        // Clearing does not call m_6596_.
        getItems().clear();
    }

    @Override
    default boolean m_6542_(Player player) {
        // Non-BlockEntity implementers always pass; block entities defer to Container.m_272074_.
        return !(this instanceof BlockEntity be) || Container.m_272074_(be, player);
    }
}
