// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.levelgen;

import java.util.Arrays;

import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    public enum Types { WORLD_SURFACE_WG, WORLD_SURFACE, OCEAN_FLOOR_WG, OCEAN_FLOOR, MOTION_BLOCKING, MOTION_BLOCKING_NO_LEAVES }

    private final int[] heights = new int[256];

    public Heightmap(int minY) { Arrays.fill(heights, minY); }

    public boolean update(int x, int y, int z, BlockState state) {
        int i = (z & 15) * 16 + (x & 15);
        // Air never lowers it; Minecraft's scans down when the top is cleared.
        if (state.isAir() || y < heights[i]) return false;
        heights[i] = y + 1;
        return true;
    }

    public int getFirstAvailable(int x, int z) { return heights[(z & 15) * 16 + (x & 15)]; }
}
