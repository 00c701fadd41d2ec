// Stand-in for Minecraft 1.20.1's Player, not the real class: only what this mod uses.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    public AbstractContainerMenu f_36096_;
    /** Host: every message shown to the player, in order. */
    public final List<Component> messages = new ArrayList<>();
    private final Inventory inventory = new Inventory(this);

    protected Player(Level level) { super(null, level); }

    public Inventory m_150109_() { return inventory; }

    public void m_5661_(Component message, boolean actionBar) { messages.add(message); }
}
