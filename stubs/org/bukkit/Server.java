// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.plugin.PluginManager;

public interface Server {
	Player getPlayer(String name);
	PluginManager getPluginManager();
	ItemFactory getItemFactory();
}
