// Stand-in for Minecraft 1.20.1's AttributeInstance: an entity's base value and modifiers, by modifier id.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
    private final Attribute attribute;
    /**
     * Fixed here; Minecraft's instance can change it through setBaseValue.
     */
    private final double baseValue;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public Collection<AttributeModifier> getModifiers() { return modifiers.values(); }

    /** addTransientModifier */
    public void m_22125_(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.getId(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }

    /** removeModifier */
    public void m_22120_(UUID id) { modifiers.remove(id); }

    /** Base plus additions, then plus base-multiplied parts, then times the total multipliers. */
    public double getValue() {
        // Recomputed on each call here; Minecraft's caches the value until a modifier or the base
        // changes.
        double added = baseValue;
        for (AttributeModifier m : modifiers.values()) {
            if (m.getOperation() == AttributeModifier.Operation.ADDITION) added += m.m_22218_();
        }
        double value = added;
        for (AttributeModifier m : modifiers.values()) {
            if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_BASE) value += added * m.m_22218_();
        }
        for (AttributeModifier m : modifiers.values()) {
            if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_TOTAL) value *= 1 + m.m_22218_();
        }
        return attribute.sanitizeValue(value);
    }
}
