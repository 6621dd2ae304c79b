// Bukkit API stand-in.
package org.bukkit;

public enum Material {
	AIR, DIRT, OAK_LOG, BIRCH_LOG, OAK_LEAVES, BIRCH_LEAVES, STONE_AXE, IRON_AXE, DIAMOND_AXE, DIAMOND_PICKAXE
}
