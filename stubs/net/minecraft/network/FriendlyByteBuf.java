// Stand-in for Minecraft 1.20.1's FriendlyByteBuf: a network buffer; nothing the mod writes is read back here.
package net.minecraft.network;

public class FriendlyByteBuf {
}
