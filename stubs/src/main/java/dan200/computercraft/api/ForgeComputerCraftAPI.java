// Stand-in for CC:Tweaked's ForgeComputerCraftAPI, not the real class: only what this mod uses.
package dan200.computercraft.api;

import java.util.ArrayList;
import java.util.List;

import dan200.computercraft.api.peripheral.IPeripheral;
import dan200.computercraft.api.peripheral.IPeripheralProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

public final class ForgeComputerCraftAPI {
    private static final List<IPeripheralProvider> PROVIDERS = new ArrayList<>();

    public static void registerPeripheralProvider(IPeripheralProvider provider) { PROVIDERS.add(provider); }

    /** Host: the first one a provider gives, or null. */
    public static IPeripheral getPeripheral(Level level, BlockPos pos, Direction side) {
        return PROVIDERS.stream().flatMap(p -> p.getPeripheral(level, pos, side).resolve().stream()).findFirst().orElse(null);
    }
}
