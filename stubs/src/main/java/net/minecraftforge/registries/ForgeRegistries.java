// Stand-in for Forge 47's ForgeRegistries, not the real class: only what this mod uses.
package net.minecraftforge.registries;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Unlike Forge's, these hold no vanilla entries, only what mod DeferredRegisters add.
 */
public class ForgeRegistries {
    public static final ForgeRegistry<Block> BLOCKS = ForgeRegistry.of("block");
    public static final ForgeRegistry<Item> ITEMS = ForgeRegistry.of("item");
    public static final ForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = ForgeRegistry.of("block_entity_type");
    public static final ForgeRegistry<MenuType<?>> MENU_TYPES = ForgeRegistry.of("menu");
    public static final ForgeRegistry<EntityType<?>> ENTITY_TYPES = ForgeRegistry.of("entity_type");
}
