// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends CommandSender {
	UUID getUniqueId();
	String getDisplayName();
	GameMode getGameMode();
	PlayerInventory getInventory();
}
