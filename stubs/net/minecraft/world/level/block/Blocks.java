// Stand-in for Minecraft 1.20.1's Blocks: air, the blocks the mod names and a log and a hay bale for the axe and hoe.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraftforge.registries.ForgeRegistries;

public final class Blocks {
    /**
     * Tags are fixed here when each block is made; in Minecraft, block tags come from data packs
     * and change on reload.
     */
    public static final Block AIR = register("air", new Block());
    public static final Block OAK_LOG = register("oak_log", new Block(BlockTags.f_144280_));
    public static final Block HAY_BLOCK = register("hay_block", new Block(BlockTags.f_144281_));
    public static final Block f_49990_ = register("water", new Block());
    public static final Block f_49991_ = register("lava", new Block());
    public static final Block f_49992_ = register("sand", new Block(BlockTags.f_144283_));
    public static final Block f_49994_ = register("gravel", new Block(BlockTags.f_144283_));
    public static final Block f_50033_ = register("cobweb", new Block());
    public static final Block f_50069_ = register("stone", new Block(BlockTags.f_144282_));
    public static final Block f_50077_ = register("tnt", new Block());
    public static final Block f_50080_ = register("obsidian", new Block(BlockTags.f_144282_));
    public static final Block f_50083_ = register("fire", new Block());
    public static final Block f_50126_ = register("ice", new Block(BlockTags.f_144282_));
    public static final Block f_50134_ = register("netherrack", new Block(BlockTags.f_144282_));
    public static final Block f_50135_ = register("soul_sand", new Block(BlockTags.f_144283_));
    public static final Block f_50137_ = register("glowstone", new Block());
    public static final Block f_50259_ = register("end_stone", new Block(BlockTags.f_144282_));
    public static final Block f_50374_ = register("slime_block", new Block());
    public static final Block f_50377_ = register("prismarine", new Block(BlockTags.f_144282_));
    public static final Block f_50450_ = register("magma_block", new Block(BlockTags.f_144282_));
    public static final Block f_50492_ = register("packed_ice", new Block(BlockTags.f_144282_));
    public static final Block f_50493_ = register("dirt", new Block(BlockTags.f_144283_));
    public static final Block f_50652_ = register("cobblestone", new Block(BlockTags.f_144282_));
    public static final Block f_50719_ = register("crying_obsidian", new Block(BlockTags.f_144282_));
    public static final Block f_50730_ = register("blackstone", new Block(BlockTags.f_144282_));

    private static Block register(String name, Block block) {
        return ForgeRegistries.BLOCKS.register(new ResourceLocation(name), block);
    }
}
