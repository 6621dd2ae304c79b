/*
 * When a player in survival mode breaks a log while holding an axe, and both their stored toggle
 * and the use permission allow it, the listener fells the logs connected to it and clears nearby
 * leaves. processLog recurses through logs in the 3x3 layers at and just above each block. It
 * breaks each log it reaches and takes durability through damageItem. Any leaves it meets go to
 * processLeaves, which spreads through touching leaves up to a depth limit.
 */
package com.galreto.fell;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;

public class EventManager implements Listener {

	@EventHandler
	public void onBlockBreakEvent(BlockBreakEvent event) {
		if (event.isCancelled()) return;
		final Player player = event.getPlayer();
		// Each player's own toggle is checked next; a player who has never used the command has
		// no stored entry and is skipped here.
		if (!FellCommand.enabled(player)) return;
		if (!player.hasPermission("simplefell.use")) return;
		if (!player.getGameMode().equals(GameMode.SURVIVAL)) return;
		final Block block = event.getBlock();
		final ItemStack item = player.getInventory().getItemInMainHand();
		if (!isLog(block)) return;
		// The name suffix matches axes such as DIAMOND_AXE but not DIAMOND_PICKAXE, whose name has
		// K before AXE.
		if (!item.getType().name().endsWith("_AXE")) return;
		
		// False because the event itself breaks the clicked log, so only the neighbours are broken
		// here.
		processLog(block, item, false);
		
		
	}
	
	
	public boolean isLog(Block block) {
		return block.getType().name().toLowerCase().endsWith("_log");
	}
	
	public boolean isLeaves(Block block) {
		return block.getType().name().toLowerCase().endsWith("_leaves");
	}
	
	public void processLog(Block block, ItemStack item, boolean actuallyBreak) {
		if (actuallyBreak) {
			
			block.breakNaturally(item);
			damageItem(item);
		}
		
		for (int x = -1; x < 2; x++) {
			// y runs 0 to 1, so the search only ever moves level or upward and never follows logs
			// below.
			for (int y = 0; y < 2; y++) {
				for (int z = -1; z < 2; z++) {
					if (x == 0 && y == 0 && z == 0) continue;
					Block newBlock = block.getRelative(x, y, z);
					if (isLog(newBlock)) {
						processLog(newBlock, item, true);
					} else if (isLeaves(newBlock)) {
						processLeaves(newBlock, 0);
					}
				}
			}
		}
	}
	
	public void processLeaves(Block block, int distance) {
		// The first leaf starts at 0, so a chain stops after five leaves.
		if (distance >= 5) return;
		
		block.breakNaturally();
		
		for (int x = -1; x < 2; x++) {
			for (int y = 0; y < 2; y++) {
				for (int z = -1; z < 2; z++) {
					// Skips the four diagonal columns, leaving the centre and its four side
					// neighbours on each layer.
					if (Math.abs(x) + Math.abs(z) == 2) continue; 
					Block newBlock = block.getRelative(x, y, z);
					if (isLeaves(newBlock)) {
						processLeaves(newBlock, distance + 1);
					}
				}
			}
		}
	}
	
	public void damageItem(ItemStack item) {
		ItemMeta meta;
		if (item.hasItemMeta()) {
			meta = item.getItemMeta();
		} else {
			// A stack with no meta yet gets fresh meta from the item factory, so damage can still
			// be set.
			meta = Bukkit.getItemFactory().getItemMeta(item.getType());
		}
		
		if (meta.hasEnchant(Enchantment.DURABILITY)) {
			
			int level = meta.getEnchantLevel(Enchantment.DURABILITY);
			
			float random = new Random().nextFloat();
			
			// Unbreaking III gives 1/4, so about one break in four costs durability.
			double odds = 1.0 / (level + 1.0);
			
			if (!(random <= odds)) return;
		}

		if(meta instanceof Damageable) {
			Damageable damageable = (Damageable) meta;
			damageable.setDamage(damageable.getDamage() + 1);
			item.setItemMeta(damageable);
		}
	}

	
	
	
}
