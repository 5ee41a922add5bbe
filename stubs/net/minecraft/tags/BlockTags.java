// Stand-in for Minecraft 1.21.1.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> ANIMALS_SPAWNABLE_ON = new TagKey<>("minecraft:animals_spawnable_on");
}
