/*
 * Declares a plain item type that adds nothing to the base Item.
 */
package valsalia.cc_printers_plus.item;

import net.minecraft.world.item.Item;

public class EmptyInkCartridgeItem extends Item {
    public EmptyInkCartridgeItem(Properties properties) {
        super(properties);
    }
}
