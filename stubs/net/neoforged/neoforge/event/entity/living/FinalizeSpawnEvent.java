// Stand-in for NeoForge 21.1.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.Mob;
import net.neoforged.bus.api.Event;

/**
 * NeoForge's event extends MobSpawnEvent and is cancellable.
 */
public class FinalizeSpawnEvent extends Event {
    private final Mob entity;

    public FinalizeSpawnEvent(Mob entity) { this.entity = entity; }

    public Mob getEntity() { return entity; }
}
