// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Mob {
    private final Level level;
    private final int blockY;
    private final AttributeInstance maxHealth, attackDamage;
    private float health;

    /** A null attack damage means the mob has no such attribute. */
    public Mob(Level level, int blockY, double maxHealth, Double attackDamage) {
        this.level = level;
        this.blockY = blockY;
        this.maxHealth = new AttributeInstance(maxHealth);
        this.attackDamage = attackDamage == null ? null : new AttributeInstance(attackDamage);
        this.health = getMaxHealth();
    }

    public Level level() { return level; }
    public int getBlockY() { return blockY; }
    public AttributeInstance getAttribute(Attributes attribute) { return attribute == Attributes.MAX_HEALTH ? maxHealth : attackDamage; }
    /**
     * Base value only, where Minecraft's reads the attribute value with modifiers.
     */
    public float getMaxHealth() { return (float) maxHealth.getBaseValue(); }
    public float getHealth() { return health; }
    /**
     * Clamps only to the max; Minecraft also clamps at zero.
     */
    public void setHealth(float health) { this.health = Math.min(health, getMaxHealth()); }

    @Override
    public String toString() { return String.format("max health %.2f, health %.2f, attack damage %s", getMaxHealth(), health, attackDamage == null ? null : attackDamage.getBaseValue()); }
}
