/*
 * Client screen for PrinterMenu. It draws the background, two vertical tank bars from the menu's
 * chamelium and ink values, and a progress arrow whose width follows the menu's print progress.
 */
package valsalia.cc_printers_plus.client.screen;

import valsalia.cc_printers_plus.block.entity.PrinterBlockEntity;
import valsalia.cc_printers_plus.menu.PrinterMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * Texture layout: background 176 x 166 at 0,0; right of it at u 176 the full chamelium bar
 * (v 0) and ink bar (v 16), 4 x 16 each, and the progress arrow, 24 x 17 at v 32.
 */
public class PrinterScreen extends AbstractContainerScreen<PrinterMenu> {
    private static final ResourceLocation TEXTURE =
        ResourceLocation.fromNamespaceAndPath("cc_printers_plus", "textures/gui/printer.png");

    public PrinterScreen(PrinterMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        graphics.m_280218_(TEXTURE, f_97735_, f_97736_, 0, 0, f_97726_, f_97727_);
        // Bars sit beside their slots and fill bottom-up.
        bar(graphics, 17, 0, f_97732_.getChamelium(), PrinterBlockEntity.MAX_CHAMELIUM);
        bar(graphics, 53, 16, f_97732_.getInk(), PrinterBlockEntity.MAX_INK);
        int max = f_97732_.getMaxPrintProgress();
        // A max of zero skips the arrow and so avoids dividing by zero. Otherwise the width is
        // progress * 24 / max, so 30 of 60 gives 12 pixels.
        if (max > 0) {
            graphics.m_280218_(TEXTURE, f_97735_ + 79, f_97736_ + 34, 176, 32,
                f_97732_.getPrintProgress() * 24 / max, 17);
        }
    }

    private void bar(GuiGraphics graphics, int y, int v, int value, int max) {
        // Height in whole pixels out of 16: value 500 of max 1000 gives 8. Drawing starts 16 - h
        // down and samples the texture from the same offset, so the bar grows from the bottom. Any
        // value under max / 16 draws nothing.
        int h = value * 16 / max;
        graphics.m_280218_(TEXTURE, f_97735_ + 38, f_97736_ + y + 16 - h, 176, v + 16 - h, 4, h);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        m_280072_(graphics, mouseX, mouseY);
    }
}
