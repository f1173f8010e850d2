// Stand-in for Minecraft 1.20.1's Inventory: 36 main slots (slot 0 the selected hotbar slot), 4 armour, 1 off hand.
package net.minecraft.world.entity.player;

import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    private final ItemStack[] slots = new ItemStack[41];

    public Inventory() { java.util.Arrays.fill(slots, ItemStack.f_41583_); }

    /** The container slot of an equipment slot: the selected slot, 36 to 39 the armour (feet first), 40 the off hand. */
    public static int slotOf(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> 0;
            case OFFHAND -> 40;
            default -> 36 + slot.ordinal() - EquipmentSlot.FEET.ordinal();
        };
    }

    @Override public int m_6643_() { return slots.length; }
    @Override public ItemStack m_8020_(int slot) { return slots[slot]; }
    public void setItem(int slot, ItemStack stack) { slots[slot] = stack; }

    /** Into the first empty main slot; false when there is none. */
    public boolean add(ItemStack stack) {
        // No merging into matching stacks, unlike the game's add.
        for (int i = 0; i < 36; i++) {
            if (slots[i].m_41619_()) {
                slots[i] = stack;
                return true;
            }
        }
        return false;
    }
}
