/*
 * Ties print data to item stacks. create stores a PrintData's tag under the "print" key, and
 * getPrintData reads it back, returning null at any missing step. The display name prefers the
 * stored label text when one exists. On the client the item is drawn by a PrintItemRenderer that
 * is built on first request and reused afterwards.
 */
package valsalia.cc_printers_plus.item;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import valsalia.cc_printers_plus.Registration;
import valsalia.cc_printers_plus.client.PrintItemRenderer;
import valsalia.cc_printers_plus.data.PrintData;
import valsalia.cc_printers_plus.util.NbtExtensions;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class PrintItem extends BlockItem {
    public PrintItem(Properties properties) {
        super(Registration.PRINT_BLOCK.get(), properties);
    }

    public static ItemStack create(PrintData data) {
        ItemStack stack = new ItemStack(Registration.PRINT_ITEM.get());
        // A fresh tag is built here, so the stack that create returns carries only the "print"
        // entry.
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("print", data.toNbt());
        stack.m_41751_(tag);
        return stack;
    }

    @Nullable
    public static PrintData getPrintData(ItemStack stack) {
        // Stacks of any other item return null before their tag is read, so callers can pass
        // arbitrary stacks.
        if (!stack.m_150930_(Registration.PRINT_ITEM.get())) {
            return null;
        }
        CompoundTag tag = stack.m_41783_();
        if (tag == null) {
            return null;
        }
        CompoundTag printTag = NbtExtensions.optCompound(tag, "print");
        if (printTag == null) {
            return null;
        }
        return PrintData.fromNbt(printTag);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        PrintData data = getPrintData(stack);
        // If a stack has print data but no label, or no print data at all, it falls back to the
        // default item name.
        if (data != null && data.getLabelText() != null) {
            return data.getLabelText();
        }
        return super.m_7626_(stack);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private PrintItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is built on first request rather than when the extension is
                // created, so the Minecraft instance is only used once rendering asks for it. The
                // same renderer then serves every later call.
                if (renderer == null) {
                    renderer = new PrintItemRenderer(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_());
                }
                return renderer;
            }
        });
    }
}
