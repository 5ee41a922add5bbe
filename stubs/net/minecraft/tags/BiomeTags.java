// Stand-in for Minecraft 1.21.1.
package net.minecraft.tags;

import net.minecraft.world.level.biome.Biome;

public class BiomeTags {
    public static final TagKey<Biome> IS_OVERWORLD = new TagKey<>("minecraft:is_overworld");
    public static final TagKey<Biome> IS_NETHER = new TagKey<>("minecraft:is_nether");
}
