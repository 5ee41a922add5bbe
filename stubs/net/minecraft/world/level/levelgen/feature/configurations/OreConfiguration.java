// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.levelgen.feature.configurations;

import java.util.List;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockMatchTest;

public class OreConfiguration {
    public final List<TargetBlockState> targetStates;
    public final int size;
    public final float discardChanceOnAirExposure;

    public OreConfiguration(List<TargetBlockState> targetStates, int size, float discardChanceOnAirExposure) {
        this.targetStates = targetStates;
        this.size = size;
        this.discardChanceOnAirExposure = discardChanceOnAirExposure;
    }

    /**
     * Takes only a BlockMatchTest, where Minecraft accepts any RuleTest.
     */
    public static TargetBlockState target(BlockMatchTest target, BlockState state) { return new TargetBlockState(target, state); }

    public static class TargetBlockState {
        public final BlockMatchTest target;
        public final BlockState state;

        TargetBlockState(BlockMatchTest target, BlockState state) {
            this.target = target;
            this.state = state;
        }
    }
}
