/*
 * Declares a plain item type relying wholly on base Item behaviour.
 */
package valsalia.cc_printers_plus.item;

import net.minecraft.world.item.Item;

public class InkCartridgeItem extends Item {
    public InkCartridgeItem(Properties properties) {
        super(properties);
    }
}
