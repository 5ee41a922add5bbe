// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.portal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public class PortalForcer {
    protected final ServerLevel level;
    private final List<BlockPos> portals = new ArrayList<>();

    public PortalForcer(ServerLevel level) { this.level = level; }

    public BlockPos createPortal(BlockPos pos) {
        portals.add(pos);
        return pos;
    }

    public Optional<BlockPos> findClosestPortalPosition(BlockPos pos) {
        // Always a 16-block sphere, where Minecraft searches a 16- or 128-block square.
        return portals.stream().filter(p -> p.distSqr(pos) <= 16 * 16).min(Comparator.comparingDouble(p -> p.distSqr(pos)));
    }
}
