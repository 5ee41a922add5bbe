/*
 * In the Nether, portal creation is pinned to Y 64 and the search for an existing portal is capped
 * at Y 64, with X and Z left unchanged. Each hook rewrites the first BlockPos argument on entry.
 * In other dimensions both positions pass through as given.
 */
package com.ce.caves_everywhere.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.PortalForcer;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(PortalForcer.class)
public class PortalForcerMixin {

    @Shadow @Final protected ServerLevel level;

    // Fixa o Y de criação do portal no Nether em 64
    @ModifyVariable(
            method = "createPortal",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 0
    )
    private BlockPos ancorarCriacaoNether(BlockPos pos) {
        if (this.level.dimension() == Level.NETHER) {
            // Both higher and lower requests are moved: (100, 120, -40) becomes (100, 64, -40),
            // and a request at Y 30 is raised to 64.
            return new BlockPos(pos.getX(), 64, pos.getZ());
        }
        return pos;
    }

    // Ancora a busca de portais existentes no Nether
    @ModifyVariable(
            method = "findClosestPortalPosition",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 0
    )
    private BlockPos ancorarBuscaNether(BlockPos exitPos) {
        if (this.level.dimension() == Level.NETHER) {
            // Limita a altura de busca a no máximo Y = 64
            int targetY = Math.min(exitPos.getY(), 64);
            // Unlike creation, only a higher Y is lowered: a search from Y 120 starts at 64, while
            // one from Y 30 stays at 30.
            return new BlockPos(exitPos.getX(), targetY, exitPos.getZ());
        }
        return exitPos;
    }
}
