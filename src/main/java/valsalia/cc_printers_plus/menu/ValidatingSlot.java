/*
 * Inventory slot whose placement check is the predicate passed in, so a menu can limit each slot
 * to particular stacks.
 */
package valsalia.cc_printers_plus.menu;

import java.util.function.Predicate;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * A slot that takes only the stacks its predicate accepts.
 */
public class ValidatingSlot extends Slot {
    private final Predicate<ItemStack> validator;

    public ValidatingSlot(Container container, int index, int x, int y, Predicate<ItemStack> validator) {
        super(container, index, x, y);
        this.validator = validator;
    }

    @Override
    public boolean m_5857_(ItemStack stack) {
        // Only this check is overridden; the rest of the slot's behaviour is inherited.
        return validator.test(stack);
    }
}
