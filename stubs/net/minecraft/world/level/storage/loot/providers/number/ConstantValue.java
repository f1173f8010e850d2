// Stand-in for Minecraft 1.20.1's ConstantValue: a fixed number, such as a pool's rolls.
package net.minecraft.world.level.storage.loot.providers.number;

public record ConstantValue(float value) {
    /** exactly */
    public static ConstantValue m_165692_(float value) { return new ConstantValue(value); }
}
