// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Monster extends Mob {
    /**
     * Minecraft's constructor takes an EntityType and a Level instead.
     */
    public Monster(Level level, int blockY, double maxHealth, Double attackDamage) { super(level, blockY, maxHealth, attackDamage); }
}
