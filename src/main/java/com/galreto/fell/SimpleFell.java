/*
 * On enable, wires the fell command and its tab completion to FellCommand and registers the
 * block-break listener.
 */
package com.galreto.fell;

import org.bukkit.plugin.java.JavaPlugin;

public class SimpleFell extends JavaPlugin {

	public void onEnable() {
		getCommand("fell").setExecutor(new FellCommand(this));
		getCommand("fell").setTabCompleter(new FellCommand(this));
		getServer().getPluginManager().registerEvents(new EventManager(), this);
	}

}
