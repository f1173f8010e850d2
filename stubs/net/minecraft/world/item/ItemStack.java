// Stand-in for Minecraft 1.20.1's ItemStack: an item, a count, a tag (enchantments under "Enchantments") and a
// hover name.
package net.minecraft.world.item;

import com.google.common.collect.Multimap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;
    private Component hoverName;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /** isEmpty */
    public boolean m_41619_() { return item == null || item == Items.f_41852_ || count <= 0; }

    /** getItem */
    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }

    public int getCount() { return m_41619_() ? 0 : count; }
    /** setCount */
    public void m_41764_(int count) { this.count = count; }

    /** getMaxStackSize */
    public int m_41741_() { return m_41720_().getMaxStackSize(); }

    /** isDamageableItem */
    public boolean m_41763_() { return !m_41619_() && m_41720_().getMaxDamage() > 0; }

    /** getMaxDamage */
    public int m_41776_() { return m_41720_().getMaxDamage(); }

    /** getDescriptionId */
    public String m_41778_() { return m_41720_().getDescriptionId(); }

    /** hasTag */
    public boolean m_41782_() { return !m_41619_() && tag != null; }

    /** getTag */
    public CompoundTag m_41783_() { return tag; }

    /** getOrCreateTag */
    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    /** getEnchantmentTags */
    public ListTag m_41785_() { return tag != null ? tag.m_128437_("Enchantments", 10) : new ListTag(); }

    /** enchant */
    public void m_41663_(Enchantment enchantment, int level) {
        ListTag list = m_41784_().m_128437_("Enchantments", 10);
        CompoundTag entry = new CompoundTag();
        entry.m_128359_("id", String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(enchantment)));
        entry.m_128405_("lvl", level);
        list.add(entry);
        tag.m_128365_("Enchantments", list);
    }

    /** setHoverName */
    public ItemStack m_41714_(Component name) {
        // Kept in a field here; Minecraft's setHoverName writes the name into the tag under
        // display and Name, so the stack then has a tag.
        hoverName = name;
        return this;
    }

    public Component getHoverName() { return hoverName != null ? hoverName : Component.m_237115_(m_41778_()); }

    /** copy */
    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.copy();
        copy.hoverName = hoverName;
        return copy;
    }

    /** Forge's getAttributeModifiers: the item's own, then whatever ItemAttributeModifierEvent's listeners add. */
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot) {
        // The tag's AttributeModifiers list is ignored here; Minecraft's uses it, when present, in
        // place of the item's own modifiers.
        ItemAttributeModifierEvent event = new ItemAttributeModifierEvent(this, slot, m_41720_().getAttributeModifiers(slot, this));
        MinecraftForge.EVENT_BUS.post(event);
        return event.getModifiers();
    }

    @Override public String toString() { return getCount() + " " + ForgeRegistries.ITEMS.getKey(m_41720_()); }
}
