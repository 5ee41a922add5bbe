// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.material.FluidState;

public class Blocks {
    private static final FluidState DRY = new FluidState(true);

    /**
     * Only grass carries a tag here, where Minecraft also tags stone, deepslate and others, such
     * as base_stone_overworld.
     */
    public static final Block AIR = new Block("air", DRY),
            STONE = new Block("stone", DRY),
            DEEPSLATE = new Block("deepslate", DRY),
            DIORITE = new Block("diorite", DRY),
            GRANITE = new Block("granite", DRY),
            ANDESITE = new Block("andesite", DRY),
            TUFF = new Block("tuff", DRY),
            REINFORCED_DEEPSLATE = new Block("reinforced_deepslate", DRY),
            BEDROCK = new Block("bedrock", DRY),
            GRASS_BLOCK = new Block("grass_block", DRY, BlockTags.ANIMALS_SPAWNABLE_ON),
            WATER = new Block("water", new FluidState(false)),
            DIAMOND_ORE = new Block("diamond_ore", DRY);
}
