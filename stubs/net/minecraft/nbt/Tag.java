// Stand-in for Minecraft 1.20.1's nbt Tag: a value an item or entity stores.
package net.minecraft.nbt;

public interface Tag {
    Tag copy();
}
