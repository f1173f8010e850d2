// Stand-in for Minecraft 1.20.1's BlockState: a placed block; the stand-in's blocks have one state each.
package net.minecraft.world.level.block.state;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public record BlockState(Block getBlock) {
    /** isAir */
    public boolean m_60795_() { return getBlock == Blocks.AIR; }

    /** is(tag) */
    public boolean m_204336_(TagKey<Block> tag) { return getBlock.hasTag(tag); }
}
