// Bukkit API stand-in.
package org.bukkit.inventory.meta;

import org.bukkit.enchantments.Enchantment;

public interface ItemMeta {
	boolean hasEnchant(Enchantment enchantment);
	int getEnchantLevel(Enchantment enchantment);
}
