// Bukkit API stand-in.
package org.bukkit;

public enum Material {
	AIR, DIRT, OAK_LOG, OAK_LEAVES, IRON_AXE, DIAMOND_PICKAXE
}
