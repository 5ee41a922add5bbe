// Stand-in for Minecraft 1.21.1.
package net.minecraft.core;

import java.util.Set;

import net.minecraft.tags.TagKey;

/**
 * Tags are fixed at construction, unlike Minecraft's rebindable holder tags.
 */
public class Holder<T> {
    private final Set<TagKey<T>> tags;

    @SafeVarargs
    public Holder(TagKey<T>... tags) { this.tags = Set.of(tags); }

    public boolean is(TagKey<T> tag) { return tags.contains(tag); }
}
