package com.galreto.fell;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/**
 * Toggle state is kept in the plugin config under "Enabled.<uuid>".
 */
public class FellCommand implements TabCompleter, CommandExecutor {
	/**
	 * Static and set by every constructor, so the static helpers below only work after a
	 * FellCommand has been built.
	 */
	private static SimpleFell plugin;
	public static String prefix = ChatColor.GOLD+"["+ChatColor.YELLOW+"SimpleFell"+ChatColor.GOLD+"] "+ChatColor.WHITE;
	
	public FellCommand(SimpleFell instance) { plugin = instance; }
	
	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		final List<String> result = new ArrayList<String>();
		if (args.length == 1) {
			// Only these three are suggested, though "on" and "off" are also accepted.
			final List<String> commands = Arrays.asList("enable", "disable", "get");
			for (String option : commands) {
				if (option.startsWith(args[0])) {
					result.add(option);
				}
			}
			return result;
		} else if (args.length == 2 && Arrays.asList("enable", "on", "disable", "off", "get").contains(args[0]) && sender.hasPermission("simplefell.toggleother")) {
			// Returning null makes Bukkit suggest online player names.
			return null;
		}
		return result;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(prefix+"You must be a player to use this command");
			return true;
		}
		final Player player = (Player)sender;
		if (args.length == 0) {
			// Returning false makes Bukkit show the usage text for the command.
			return false;
		} else if (args[0].equalsIgnoreCase("get")) {
			final Player target;
			// Without the permission, a name argument is ignored and the sender's own status is
			// shown.
			if (args.length >= 2 && player.hasPermission("simplefell.toggleother")) {
				target = Bukkit.getPlayer(args[1]);
				if (target == null) {
					player.sendMessage(prefix + ChatColor.RED + "Player not found");
					return true;
				}
			} else {
				target = player;
			}
			if (player != target) { //target is someone else, so we'll talk about them in the 3rd person
				if (enabled(target)) player.sendMessage(prefix + ChatColor.GREEN +"SimpleFell is currently enabled for " + ChatColor.GOLD + target.getName());
				else			    player.sendMessage(prefix + ChatColor.RED + "SimpleFell is currently disabled for " + ChatColor.GOLD + target.getName());
			} else { //They looked at their own status.  Address them in 2nd person.
				if (enabled(player)) player.sendMessage(prefix + ChatColor.GREEN +"SimpleFell is currently enabled");
				else			   player.sendMessage(prefix + ChatColor.RED + "SimpleFell is currently disabled");
			}
		} else if (args[0].equalsIgnoreCase("enable")  || args[0].equalsIgnoreCase("on")) {
			if (args.length == 1 || !player.hasPermission("simplefell.toggleother")) { //Assume they are enabling for themselves if: they only specified enable/on OR if they aren't allowed to enable/disable other people
				enable(player,player);
			} else { //They specified a player name.  They're trying to enable SimpleFell for them.
				final Player target = plugin.getServer().getPlayer(args[1]);
				if (target == null) {
					player.sendMessage(prefix + ChatColor.RED + "Player Not Found!");
				} else {
					enable(target,player);
				}
			}
		} else if (args[0].equalsIgnoreCase("disable") || args[0].equalsIgnoreCase("off")) {	
			if (args.length == 1 || !player.hasPermission("simplefell.toggleother")) {
				disable(player,player);
			} else {
				final Player target = plugin.getServer().getPlayer(args[1]);
				if (target == null) {
					player.sendMessage(prefix+ChatColor.RED+"Player Not Found!");
				} else {
					disable(target,player);
				}
			}
		}
		// Unrecognised subcommands end here without any message.
		return true;
	}
	
	/**
	 * Enables SimpleFell for a player.
	 * @param player The player to enable SimpleFell for
	 * @param sender The sender of the command
	 */
	public static void enable(Player player, Player sender) {
		// Keyed by UUID, so the setting survives name changes.
		plugin.getConfig().set("Enabled."+player.getUniqueId(), true);
		if (player.equals(sender)) {
			player.sendMessage(prefix+ChatColor.GREEN+"SimpleFell enabled");
		} else {
			player.sendMessage(prefix+ChatColor.GOLD+sender.getDisplayName()+ChatColor.GREEN+" has enabled SimpleFell for you");
			sender.sendMessage(prefix+ChatColor.GREEN+"SimpleFell enabled for "+ChatColor.GOLD+player.getDisplayName());
		}
		// Written to disk on every toggle.
		plugin.saveConfig();
	}
	
	/**
	 * Disables SimpleFell for a player.
	 * @param player The player to disable SimpleFell for
	 * @param sender The sender of the command
	 */
	public static void disable(Player player,Player sender) {
		plugin.getConfig().set("Enabled."+player.getUniqueId(), false);
		if (player.equals(sender)) {
			player.sendMessage(prefix+ChatColor.RED+"SimpleFell disabled");
		} else {
			player.sendMessage(prefix+ChatColor.GOLD+sender.getDisplayName()+ChatColor.RED+" has disabled SimpleFell for you");
			sender.sendMessage(prefix+ChatColor.RED+"SimpleFell disabled for "+ChatColor.GOLD+player.getDisplayName());
		}
		plugin.saveConfig();
	}
	
	/**
	 * Gets the enabled/disabled state of a player.
	 * @param player The player to get the enabled state for
	 * @return If SimpleFell is enabled for that player.
	 */
	public static boolean enabled(Player player) {
		// With no entry and no default, getBoolean gives false, so felling is off until enabled.
		return plugin.getConfig().getBoolean("Enabled."+player.getUniqueId());
	}
}
