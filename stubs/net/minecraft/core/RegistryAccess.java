// Stand-in for Minecraft 1.20.1's RegistryAccess: passed to recipes; the stand-in's registries are static.
package net.minecraft.core;

public interface RegistryAccess {
    RegistryAccess EMPTY = new RegistryAccess() { };
}
