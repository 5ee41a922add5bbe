// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level;

public class Level {
    /**
     * Plain strings here, where Minecraft uses ResourceKey<Level> values.
     */
    public static final String OVERWORLD = "minecraft:overworld";
    public static final String NETHER = "minecraft:the_nether";

    private final String dimension;
    private final boolean clientSide;

    public Level(String dimension, boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
    }

    public String dimension() { return dimension; }
    public boolean isClientSide() { return clientSide; }
}
