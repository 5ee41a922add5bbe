/*
 * Empty class that the loader constructs as the caves_everywhere mod.
 */
package com.ce.caves_everywhere;

import net.neoforged.fml.common.Mod;

@Mod("caves_everywhere")
public class CavesEverywhere {
}
