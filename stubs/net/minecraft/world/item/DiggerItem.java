// Stand-in for Minecraft 1.20.1's DiggerItem: pickaxes, axes, shovels and hoes.
package net.minecraft.world.item;

public class DiggerItem extends TieredItem {
    public DiggerItem(double attackDamage, Properties properties) { super(attackDamage, properties); }
}
