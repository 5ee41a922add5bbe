// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.level;

/**
 * Unlike Minecraft's, this does not implement WorldGenLevel.
 */
public class WorldGenRegion {
    private final ServerLevel level;

    public WorldGenRegion(ServerLevel level) { this.level = level; }

    public ServerLevel getLevel() { return level; }
}
