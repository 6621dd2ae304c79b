// Minecraft server stand-in: loads the plug-in from plugin.yml and runs typed lines.
package org.bukkit.standin;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, ItemFactory {
	private final PrintStream out;
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, Map<String, Object>> permissions;
	private final Map<String, Person> players = new LinkedHashMap<>();
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();
	private final Map<String, Material> world = new HashMap<>();

	public StandInServer(File folder, PrintStream out) throws ReflectiveOperationException {
		this.out = out;
		Bukkit.setServer(this);
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		permissions = (Map<String, Map<String, Object>>) description.get("permissions");
		((Map<String, Map<String, String>>) description.get("commands")).forEach((name, command) -> commands.put(name, new PluginCommand(command.get("usage"))));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, commands, new File(folder, "plugins/" + description.get("name")));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("."), System.out);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) server.handle(in.nextLine());
	}

	public void handle(String line) {
		String[] words = line.split(" ", -1);
		Sender sender = words[0].equals("console") ? new Sender("console") : players.computeIfAbsent(words[0], Person::new);
		boolean tab = words[1].equals("tab");
		String label = words[tab ? 2 : 1].substring(1);
		String[] args = Arrays.copyOfRange(words, tab ? 3 : 2, words.length);
		PluginCommand command = commands.get(label);
		if (tab && command != null) {
			List<String> result = command.tabComplete(sender, label, args);
			if (result == null) {
				result = new ArrayList<>();
				for (String name : players.keySet()) if (name.startsWith(args[args.length - 1])) result.add(name);
			}
			sender.sendMessage(result.toString());
		} else if (command != null) {
			command.execute(sender, label, args);
		} else if (words[1].equals("/op")) {
			players.computeIfAbsent(args[0], Person::new).op = true;
		} else if (words[1].equals("/gamemode")) {
			((Person) sender).mode = GameMode.valueOf(args[0].toUpperCase());
		} else if (words[1].equals("/give")) {
			((Person) sender).hand = new ItemStack(Material.valueOf(args[0]));
			if (args.length > 1) ((Person) sender).hand.setItemMeta(new Meta(Integer.parseInt(args[1])));
		} else if (words[1].equals("break")) {
			Person player = (Person) sender;
			Block block = new Spot(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]));
			BlockBreakEvent event = new BlockBreakEvent(block, player);
			event.setCancelled(args.length > 3);
			try {
				for (Map.Entry<Method, Listener> handler : handlers.entrySet()) handler.getKey().invoke(handler.getValue(), event);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			if (!event.isCancelled()) block.breakNaturally(player.hand);
			player.sendMessage("damage " + ((Damageable) player.hand.getItemMeta()).getDamage());
		} else if (words[1].equals("/fill")) {
			int[] at = Arrays.stream(args, 0, 6).mapToInt(Integer::parseInt).toArray();
			for (int x = at[0]; x <= at[3]; x++) {
				for (int y = at[1]; y <= at[4]; y++) {
					for (int z = at[2]; z <= at[5]; z++) world.put(new Spot(x, y, z).at, Material.valueOf(args[6]));
				}
			}
		} else {
			sender.sendMessage("Unknown command");
		}
	}

	/**
	 * Exact-name lookup, while Bukkit's getPlayer also matches a case-insensitive name prefix.
	 */
	public Player getPlayer(String name) { return players.get(name); }

	public PluginManager getPluginManager() { return this; }

	public ItemFactory getItemFactory() { return this; }

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) handlers.put(method, listener);
		}
	}

	/**
	 * Gives a fresh damageable meta with no enchantment for any material, AIR included, where
	 * Bukkit returns null for AIR.
	 */
	public ItemMeta getItemMeta(Material material) { return new Meta(0); }

	private class Sender implements CommandSender {
		final String name;
		Sender(String name) { this.name = name; }
		public void sendMessage(String message) { out.println("[" + name + "] " + message.replaceAll("\u00a7.", "")); }
		public boolean hasPermission(String permission) { return true; }
		public String getName() { return name; }
	}

	private class Person extends Sender implements Player, PlayerInventory {
		boolean op;
		GameMode mode = GameMode.SURVIVAL;
		ItemStack hand = new ItemStack(Material.AIR);
		Person(String name) { super(name); }
		/**
		 * Only op or a true default in plugin.yml grants it; Bukkit also honours op and not-op
		 * defaults, and here a permission missing from plugin.yml fails.
		 */
		public boolean hasPermission(String permission) { return op || Boolean.TRUE.equals(permissions.get(permission).get("default")); }
		public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }
		public String getDisplayName() { return name; }
		public GameMode getGameMode() { return mode; }
		public PlayerInventory getInventory() { return this; }
		public ItemStack getItemInMainHand() { return hand; }
	}

	private class Spot implements Block {
		final int x, y, z;
		final String at;
		Spot(int x, int y, int z) { this.x = x; this.y = y; this.z = z; at = x + " " + y + " " + z; }
		public Material getType() { return world.getOrDefault(at, Material.AIR); }
		public Block getRelative(int dx, int dy, int dz) { return new Spot(x + dx, y + dy, z + dz); }
		/**
		 * Ignores the tool and drops nothing.
		 */
		public boolean breakNaturally(ItemStack tool) { return breakNaturally(); }
		public boolean breakNaturally() {
			Material type = getType();
			world.remove(at);
			if (type != Material.AIR) out.println(type + " broken at " + at);
			return type != Material.AIR;
		}
	}

	private static class Meta implements Damageable {
		final int unbreaking;
		int damage;
		Meta(int unbreaking) { this.unbreaking = unbreaking; }
		/**
		 * Ignores which enchantment is asked about.
		 */
		public boolean hasEnchant(Enchantment enchantment) { return unbreaking > 0; }
		public int getEnchantLevel(Enchantment enchantment) { return unbreaking; }
		public int getDamage() { return damage; }
		public void setDamage(int damage) { this.damage = damage; }
	}
}
