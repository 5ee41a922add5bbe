// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

public class OreFeature {
    public boolean place(FeaturePlaceContext<OreConfiguration> context) {
        WorldGenLevel level = context.level();
        RandomSource random = context.random();
        BlockPos origin = context.origin();
        boolean placed = false;
        for (int i = 0; i < context.config().size; i++) {
            // Tries size spots within one block of the origin and ignores the air-exposure discard
            // chance; Minecraft's shapes a blob.
            BlockPos pos = new BlockPos(origin.getX() + random.nextInt(3) - 1, origin.getY() + random.nextInt(3) - 1, origin.getZ() + random.nextInt(3) - 1);
            for (OreConfiguration.TargetBlockState target : context.config().targetStates) {
                if (target.target.test(level.getBlockState(pos), random)) {
                    placed |= level.setBlockState(pos, target.state, 2);
                    break;
                }
            }
        }
        return placed;
    }
}
