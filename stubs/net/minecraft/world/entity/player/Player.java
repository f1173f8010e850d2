// Stand-in for Minecraft 1.20.1's Player: its equipment is its inventory's slots.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();

    public Player(Level level) { super(EntityType.PLAYER, level); }

    /** getInventory */
    public Inventory m_150109_() { return inventory; }

    @Override public ItemStack m_6844_(EquipmentSlot slot) { return inventory.m_8020_(Inventory.slotOf(slot)); }
    @Override protected void equip(EquipmentSlot slot, ItemStack stack) { inventory.setItem(Inventory.slotOf(slot), stack); }

    /** The game's player tick: PlayerTickEvent in the START phase, the living tick, then the END phase. */
    @Override
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
