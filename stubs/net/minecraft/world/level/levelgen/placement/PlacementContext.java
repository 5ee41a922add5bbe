// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.Heightmap;

public class PlacementContext {
    private final WorldGenLevel level;

    public PlacementContext(WorldGenLevel level) { this.level = level; }

    public WorldGenLevel getLevel() { return level; }

    /**
     * Reads the server level's chunk, where Minecraft asks the WorldGenLevel itself.
     */
    public int getHeight(Heightmap.Types type, int x, int z) {
        return level.getLevel().getChunk(x >> 4, z >> 4).getHeight(type, x & 15, z & 15) + 1;
    }
}
