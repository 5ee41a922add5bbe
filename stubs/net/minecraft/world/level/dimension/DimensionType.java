// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.dimension;

import java.io.InputStreamReader;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public record DimensionType(int minY, int height) {
    /**
     * Minecraft has no such loader; this reads min_y and height from bundled JSON.
     */
    public static DimensionType load(String name) {
        JsonObject json = JsonParser.parseReader(new InputStreamReader(DimensionType.class.getResourceAsStream("/data/minecraft/dimension_type/" + name + ".json"))).getAsJsonObject();
        return new DimensionType(json.get("min_y").getAsInt(), json.get("height").getAsInt());
    }
}
