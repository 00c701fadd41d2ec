/*
 * Declares the mod's blocks, items, block entity types, menu, creative tab and seat entity through
 * Forge deferred registers, all in the cc_printers_plus namespace. Each entry only stores a
 * supplier, and Forge builds the objects later when it fires its registry events. That is why
 * later suppliers can call get() on earlier entries such as PRINTER_BLOCK. register must be given
 * the mod event bus to attach the registers, while init separately triggers network and peripheral
 * setup and logs.
 */
package valsalia.cc_printers_plus;

import com.mojang.logging.LogUtils;

import valsalia.cc_printers_plus.block.ChameliumBlock;
import valsalia.cc_printers_plus.block.PrintBlock;
import valsalia.cc_printers_plus.block.PrinterBlock;
import valsalia.cc_printers_plus.block.entity.PrintBlockEntity;
import valsalia.cc_printers_plus.block.entity.PrinterBlockEntity;
import valsalia.cc_printers_plus.entity.SeatEntity;
import valsalia.cc_printers_plus.item.ChameliumItem;
import valsalia.cc_printers_plus.item.EmptyInkCartridgeItem;
import valsalia.cc_printers_plus.item.InkCartridgeItem;
import valsalia.cc_printers_plus.item.PrintItem;
import valsalia.cc_printers_plus.item.TextureAnalyzerItem;
import valsalia.cc_printers_plus.menu.PrinterMenu;
import valsalia.cc_printers_plus.network.NetworkHandler;
import valsalia.cc_printers_plus.peripheral.PeripheralProvider;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

public class Registration {
    /**
     * Used only for the two completion messages in register and init.
     */
    private static final Logger LOGGER = LogUtils.getLogger();
    
    // Registries
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "cc_printers_plus");
    /**
     * All six registers share one namespace, yet a block and an item can both use the id printer,
     * as PRINTER_BLOCK and PRINTER_ITEM do, because they live in different registries.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "cc_printers_plus");
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "cc_printers_plus");
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "cc_printers_plus");
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, "cc_printers_plus");
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "cc_printers_plus");
    
    // Blocks
    public static final RegistryObject<Block> PRINTER_BLOCK = BLOCKS.register("printer",
        () -> new PrinterBlock(blockProperties()));
    
    /**
     * Starts from the shared blockProperties chain and appends two more calls, so it differs from
     * the printer and chamelium blocks only in those calls.
     */
    public static final RegistryObject<Block> PRINT_BLOCK = BLOCKS.register("print",
        () -> new PrintBlock(blockProperties().m_60955_().m_60988_()));
    
    // A plain block of chamelium
    public static final RegistryObject<Block> CHAMELIUM_BLOCK = BLOCKS.register("chamelium_block",
        () -> new ChameliumBlock(blockProperties()));
    
    // Items
    public static final RegistryObject<Item> PRINTER_ITEM = ITEMS.register("printer",
        () -> new BlockItem(PRINTER_BLOCK.get(), itemProperties()));
    
    /**
     * Unlike the printer and chamelium block, the print block gets no BlockItem here. PRINT_ITEM
     * is a separate PrintItem that does not reference PRINT_BLOCK in this file.
     */
    public static final RegistryObject<Item> PRINT_ITEM = ITEMS.register("print",
        () -> new PrintItem(itemProperties()));
    
    /**
     * itemProperties returns a new Properties object on each call, so the setting chained here and
     * on the next two items applies only to that item.
     */
    public static final RegistryObject<Item> INK_CARTRIDGE = ITEMS.register("ink_cartridge",
        () -> new InkCartridgeItem(itemProperties().m_41487_(1)));
    
    public static final RegistryObject<Item> EMPTY_INK_CARTRIDGE = ITEMS.register("empty_ink_cartridge",
        () -> new EmptyInkCartridgeItem(itemProperties().m_41487_(1)));
    
    public static final RegistryObject<Item> TEXTURE_ANALYZER = ITEMS.register("texture_analyzer",
        () -> new TextureAnalyzerItem(itemProperties().m_41487_(1)));
    
    public static final RegistryObject<Item> CHAMELIUM_ITEM = ITEMS.register("chamelium",
        () -> new ChameliumItem(itemProperties()));
    
    /**
     * The supplier calls CHAMELIUM_BLOCK.get(), which works because Forge registers blocks before
     * items. The item reuses its block's id, chamelium_block.
     */
    public static final RegistryObject<Item> CHAMELIUM_BLOCK_ITEM = ITEMS.register("chamelium_block",
        () -> new BlockItem(CHAMELIUM_BLOCK.get(), itemProperties()));
    
    // Block Entities
    public static final RegistryObject<BlockEntityType<PrinterBlockEntity>> PRINTER_BLOCK_ENTITY =
        BLOCK_ENTITIES.register("printer",
            () -> BlockEntityType.Builder.m_155273_(PrinterBlockEntity::new,
                PRINTER_BLOCK.get()).m_58966_(null));
    
    /**
     * Like the printer type above, this type is built from a constructor reference and the one
     * block fetched with get(). That fetch runs inside the registry event, after blocks already
     * exist.
     */
    public static final RegistryObject<BlockEntityType<PrintBlockEntity>> PRINT_BLOCK_ENTITY =
        BLOCK_ENTITIES.register("print",
            () -> BlockEntityType.Builder.m_155273_(PrintBlockEntity::new,
                PRINT_BLOCK.get()).m_58966_(null));
    
    // Menu Types
    public static final RegistryObject<MenuType<PrinterMenu>> PRINTER_MENU =
        MENUS.register("printer",
            () -> IForgeMenuType.create(PrinterMenu::new));
    
    // Seat Entity
    public static final RegistryObject<EntityType<SeatEntity>> SEAT_ENTITY =
        ENTITIES.register("seat",
            () -> EntityType.Builder.m_20704_(SeatEntity::new, MobCategory.MISC)
                .m_20699_(0.0F, 0.0F)
                .m_20702_(10)
                .m_20712_("seat"));
    
    // Creative Mode Tab
    public static final RegistryObject<CreativeModeTab> MAIN_TAB = CREATIVE_MODE_TABS.register("main", 
        () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("itemGroup.cc_printers_plus.main"))
            .m_257737_(() -> new ItemStack(PRINTER_ITEM.get()))
            .m_257501_((parameters, output) -> {
                // This lambda and the icon supplier above run only when the tab is built or shown,
                // so the get() calls find registered items. Six entries are added in this order,
                // printer first, and PRINT_ITEM is not among them.
                output.m_246326_(PRINTER_ITEM.get());
                output.m_246326_(INK_CARTRIDGE.get());
                output.m_246326_(EMPTY_INK_CARTRIDGE.get());
                output.m_246326_(TEXTURE_ANALYZER.get());
                output.m_246326_(CHAMELIUM_ITEM.get());
                output.m_246326_(CHAMELIUM_BLOCK_ITEM.get());
            })
            .m_257652_()
    );
    
    /**
     * Attaches each deferred register to the given bus. Until this runs, none of the suppliers
     * above are invoked, so nothing declared here is registered.
     */
    public static void register(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        BLOCK_ENTITIES.register(modEventBus);
        MENUS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
        ENTITIES.register(modEventBus);
        
        LOGGER.info("SC Peripherals registration complete");
    }
    
    /**
     * Touches none of the deferred registers. It runs network packet setup, then peripheral setup,
     * then logs.
     */
    public static void init() {
        // Register network packets
        NetworkHandler.register();
        
        // Register peripherals
        PeripheralProvider.register();
        
        LOGGER.info("SC Peripherals initialization complete");
    }
    
    /**
     * Shared base chain for the three blocks, which sets a map colour, a sound type, two float
     * values and one further call. Callers may append more calls, as PRINT_BLOCK does.
     */
    private static BlockBehaviour.Properties blockProperties() {
        return BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283947_)
            .m_60918_(SoundType.f_56742_)
            .m_60913_(1.5f, 6.0f)
            .m_60955_();
    }
    
    /**
     * Creates a new Item.Properties each time, so settings chained by one item never carry over to
     * another.
     */
    private static Item.Properties itemProperties() {
        return new Item.Properties();
    }
}
