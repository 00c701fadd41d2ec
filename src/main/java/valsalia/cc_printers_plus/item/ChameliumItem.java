/*
 * Declares a plain item type with no behaviour beyond the base Item.
 */
package valsalia.cc_printers_plus.item;

import net.minecraft.world.item.Item;

public class ChameliumItem extends Item {
    public ChameliumItem(Properties properties) {
        super(properties);
    }
}
