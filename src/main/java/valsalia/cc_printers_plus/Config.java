/*
 * Declares the mod's Forge config spec in three sections (printer, poster_printer and prometheus)
 * and mirrors its values into public static fields that other code reads directly. The static
 * block defines each entry with its default and allowed range on one shared builder, and SPEC is
 * built from that builder afterwards. When Forge fires a config event on the mod bus, onLoad
 * copies each entry into the plain fields. Until that first event, those fields hold Java defaults
 * of 0, 0.0 and false.
 */
package valsalia.cc_printers_plus;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = "cc_printers_plus", bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {
    /**
     * The static block fills this shared builder, so it must be declared above that block: static
     * initializers run in the order they appear in the source.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    
    // Printer Block Settings
    private static final ForgeConfigSpec.IntValue PRINTER_PRINT_TICKS;
    /**
     * Each handle is assigned once in the static block below, and onLoad reads its current value
     * through get().
     */
    private static final ForgeConfigSpec.IntValue PRINTER_CHAMELIUM_VALUE;
    private static final ForgeConfigSpec.IntValue PRINTER_INK_VALUE;
    private static final ForgeConfigSpec.IntValue PRINTER_MAX_BASE_LIGHT_LEVEL;
    private static final ForgeConfigSpec.IntValue PRINTER_MAX_SHAPES;
    
    // Shape Costs
    private static final ForgeConfigSpec.IntValue PRINTER_CUSTOM_REDSTONE_COST;
    private static final ForgeConfigSpec.IntValue PRINTER_NOCLIP_COST_MULTIPLIER;
    
    // Recycling
    private static final ForgeConfigSpec.DoubleValue PRINTER_RECYCLE_VALUE_MULTIPLIER;
    
    // Poster Printer Settings
    private static final ForgeConfigSpec.IntValue POSTER_PRINTER_PRINT_TICKS;
    private static final ForgeConfigSpec.IntValue POSTER_PRINTER_INK_COST;
    
    // Prometheus Settings
    private static final ForgeConfigSpec.BooleanValue PROMETHEUS_ENABLED;
    /**
     * The allowed range starts at 1024, so a port below that cannot be configured; the default is
     * 9090.
     */
    private static final ForgeConfigSpec.IntValue PROMETHEUS_PORT;

    static {
        // push opens a section that prefixes every key defined until the matching pop. That is why
        // print_ticks can be defined in both the printer and poster_printer sections without the
        // two keys colliding.
        BUILDER.push("printer");
        
        PRINTER_PRINT_TICKS = BUILDER
                .comment("Number of ticks required to print one item")
                .defineInRange("print_ticks", 100, 1, 1000);
        
        PRINTER_CHAMELIUM_VALUE = BUILDER
                .comment("Chamelium value per item/block")
                .defineInRange("chamelium_value", 2000, 1, 1000000);
        
        PRINTER_INK_VALUE = BUILDER
                .comment("Ink value per cartridge")
                .defineInRange("ink_value", 50000, 1, 1000000);
        
        PRINTER_MAX_BASE_LIGHT_LEVEL = BUILDER
                .comment("Maximum base light level for prints")
                .defineInRange("max_base_light_level", 7, 0, 15);
        
        PRINTER_MAX_SHAPES = BUILDER
                .comment("Maximum number of shapes allowed in a print")
                .defineInRange("max_shapes", 128, 1, 1024);
        
        // Shape Costs
        PRINTER_CUSTOM_REDSTONE_COST = BUILDER
                .comment("Additional chamelium cost for custom redstone levels")
                .defineInRange("custom_redstone_cost", 300, 0, 10000);
        
        // Integer entry whose floor is 1, so the configured value is always between 1 and 10, with
        // 2 as the default.
        PRINTER_NOCLIP_COST_MULTIPLIER = BUILDER
                .comment("Cost multiplier for non-solid prints")
                .defineInRange("noclip_cost_multiplier", 2, 1, 10);
        
        // Recycling
        PRINTER_RECYCLE_VALUE_MULTIPLIER = BUILDER
                .comment("Multiplier for recycling prints back to chamelium")
                .defineInRange("recycle_value_multiplier", 0.75, 0.0, 1.0);
        
        BUILDER.pop();
        
        BUILDER.push("poster_printer");
        
        POSTER_PRINTER_PRINT_TICKS = BUILDER
                .comment("Number of ticks required to print one poster")
                .defineInRange("print_ticks", 100, 1, 1000);
        
        POSTER_PRINTER_INK_COST = BUILDER
                .comment("Ink cost per poster")
                .defineInRange("ink_cost", 5000, 1, 100000);
        
        BUILDER.pop();
        
        BUILDER.push("prometheus");
        
        // Boolean entry made with define, so it has no range. Its comment says a change needs a
        // restart, and onLoad only copies the value.
        PROMETHEUS_ENABLED = BUILDER
                .comment("Enable Prometheus metrics endpoint (requires restart)")
                .define("enabled", false);
        
        PROMETHEUS_PORT = BUILDER
                .comment("Port for Prometheus metrics endpoint")
                .defineInRange("port", 9090, 1024, 65535);
        
        BUILDER.pop();
    }

    /**
     * Built after the static block has run, because static fields and static blocks initialize in
     * order. Moving this above the block would build the spec before any entry is defined.
     */
    static final ForgeConfigSpec SPEC = BUILDER.build();

    // Config values (available after load)
    public static int printerPrintTicks;
    /**
     * Plain copies of the spec values, written only by onLoad. They are not final, so each later
     * config event overwrites them in place.
     */
    public static int printerChameliumValue;
    public static int printerInkValue;
    public static int printerMaxBaseLightLevel;
    public static int printerMaxShapes;
    
    // Shape Costs
    public static int printerCustomRedstoneCost;
    public static int printerNoclipCostMultiplier;
    
    // Recycling
    public static double printerRecycleValueMultiplier;
    
    // Poster Printer
    public static int posterPrinterPrintTicks;
    public static int posterPrinterInkCost;
    
    // Prometheus
    public static boolean prometheusEnabled;
    public static int prometheusPort;
    
    /**
     * ModConfigEvent is the parent of Forge's loading and reloading events, so this runs on the
     * first load and again after each reload. It never checks which config fired the event, so it
     * recopies every value on each call.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        printerPrintTicks = PRINTER_PRINT_TICKS.get();
        printerChameliumValue = PRINTER_CHAMELIUM_VALUE.get();
        printerInkValue = PRINTER_INK_VALUE.get();
        printerMaxBaseLightLevel = PRINTER_MAX_BASE_LIGHT_LEVEL.get();
        printerMaxShapes = PRINTER_MAX_SHAPES.get();
        
        printerCustomRedstoneCost = PRINTER_CUSTOM_REDSTONE_COST.get();
        printerNoclipCostMultiplier = PRINTER_NOCLIP_COST_MULTIPLIER.get();
        printerRecycleValueMultiplier = PRINTER_RECYCLE_VALUE_MULTIPLIER.get();
        
        posterPrinterPrintTicks = POSTER_PRINTER_PRINT_TICKS.get();
        posterPrinterInkCost = POSTER_PRINTER_INK_COST.get();
        
        prometheusEnabled = PROMETHEUS_ENABLED.get();
        prometheusPort = PROMETHEUS_PORT.get();
    }
}
