// Stand-in for the Bukkit API's block materials, with the pre-1.13 names that the plug-in and
// its config.yml use.
package org.bukkit;

public enum Material {
	STONE, CHEST, TRAPPED_CHEST, ANVIL, WORKBENCH, HOPPER, FENCE_GATE,
	WOODEN_DOOR, ACACIA_DOOR, BIRCH_DOOR, DARK_OAK_DOOR, SPRUCE_DOOR, IRON_DOOR_BLOCK, JUNGLE_DOOR,
	TRAP_DOOR, IRON_TRAPDOOR, GOLD_PLATE, IRON_PLATE
}
