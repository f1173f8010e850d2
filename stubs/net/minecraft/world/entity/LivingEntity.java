// Stand-in for Minecraft 1.20.1's LivingEntity: health, the attributes its type gives it, effects, equipment,
// and the hurt, death and tick paths that post Forge's events.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private LivingEntity lastHurtByMob;
    private float health;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        type.getAttributes().forEach((attribute, base) -> attributes.put(attribute, new AttributeInstance(attribute, base)));
        health = m_21233_();
    }

    /** getEquipmentSlotForItem: armour by its piece, everything else the main hand. */
    public static EquipmentSlot m_147233_(ItemStack stack) {
        return stack.m_41720_() instanceof ArmorItem armor ? armor.getEquipmentSlot() : EquipmentSlot.MAINHAND;
    }

    /** getAttribute: null for an attribute its type does not give it */
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }

    public double getAttributeValue(Attribute attribute) {
        AttributeInstance instance = m_21051_(attribute);
        return instance == null ? 0 : instance.getValue();
    }

    /** getMaxHealth */
    public float m_21233_() { return (float) getAttributeValue(Attributes.f_22276_); }
    /** getArmorValue */
    public int m_21230_() { return (int) Math.floor(getAttributeValue(Attributes.f_22284_)); }
    public float getHealth() { return health; }
    /** setHealth */
    public void m_21153_(float value) { health = Math.max(0, Math.min(value, m_21233_())); }

    /** addEffect */
    public boolean m_7292_(MobEffectInstance effect) {
        // Always replaces and returns true here; Minecraft merges with a current effect of that
        // kind.
        effects.put(effect.getEffect(), effect);
        return true;
    }
    public MobEffectInstance getEffect(MobEffect effect) { return effects.get(effect); }

    /** getItemBySlot */
    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    /** setItemSlot, with the equipment change the game's tick then makes: the old stack's modifiers off, the new one's on. */
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        m_6844_(slot).getAttributeModifiers(slot).forEach((attribute, modifier) -> {
            AttributeInstance instance = m_21051_(attribute);
            if (instance != null) instance.m_22120_(modifier.getId());
        });
        equip(slot, stack);
        stack.getAttributeModifiers(slot).forEach((attribute, modifier) -> {
            AttributeInstance instance = m_21051_(attribute);
            if (instance == null) return;
            instance.m_22120_(modifier.getId());
            instance.m_22125_(modifier);
        });
    }
    protected void equip(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    /** getMainHandItem */
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }

    /** getKillCredit: the last living entity that hurt it */
    public LivingEntity m_21232_() { return lastHurtByMob; }

    /** The game's hurt: LivingHurtEvent may change the amount; at no health the entity dies. */
    public void hurt(DamageSource source, float amount) {
        if (health <= 0) return;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        MinecraftForge.EVENT_BUS.post(event);
        if (source.m_7639_() instanceof LivingEntity attacker) lastHurtByMob = attacker;
        // Damage lands even if the event is cancelled, with no armour or effect reduction, unlike
        // Minecraft.
        health = Math.max(0, health - event.getAmount());
        if (health <= 0) die(source);
    }

    /** The game's die: LivingDeathEvent, then LivingDropsEvent with the drops, which are added to the level. */
    public void die(DamageSource source) {
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
        // Carries on after a cancelled LivingDeathEvent; Minecraft's die stops there.
        List<ItemEntity> drops = new ArrayList<>();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (!m_6844_(slot).m_41619_()) drops.add(new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), m_6844_(slot)));
        }
        MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops));
        // Drops spawn even if LivingDropsEvent is cancelled; Minecraft then spawns none.
        drops.forEach(m_9236_()::m_7967_);
    }

    @Override
    public void tick() {
        super.tick();
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this));
    }
}
