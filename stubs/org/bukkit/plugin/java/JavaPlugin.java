// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private Map<String, PluginCommand> commands;
	private FileConfiguration config;

	/**
	 * Stub-only; getCommand and getConfig need it called first, as StandInServer does.
	 */
	public final void init(Server server, Map<String, PluginCommand> commands, File dataFolder) {
		this.server = server;
		this.commands = commands;
		config = new FileConfiguration(new File(dataFolder, "config.yml"));
	}

	public void onEnable() {}

	public Server getServer() { return server; }

	public PluginCommand getCommand(String name) { return commands.get(name); }

	public FileConfiguration getConfig() { return config; }

	public void saveConfig() { config.save(); }
}
