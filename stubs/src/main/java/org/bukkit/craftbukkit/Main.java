// Part of the stand-in for the Bukkit 1.8 server: the console. It starts the server in the current
// folder with the plug-in jar named as its argument, runs one line of standard input at a time and
// stops at "stop" or the end of input.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;

public class Main {
	private static final String[] ARMOUR = { "boots", "leggings", "chestplate", "helmet" };
	private final Server server;
	private final World world;

	public Main(Server server) {
		this.server = server;
		this.world = server.getWorld("world");
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		server.load(new File(args[0]));
		Main console = new Main(server);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		boolean running = true;
		for (String line; running && (line = in.readLine()) != null;) {
			running = console.run(line);
		}
		if (running) {
			server.stop();
		}
	}

	/** Runs one console line; false once the server has stopped. */
	public boolean run(String line) {
		String[] a = line.trim().split("\\s+");
		if (a[0].isEmpty() || a[0].startsWith("#")) {
			return true;
		}
		try {
			switch (a[0]) {
			case "stop":
				server.stop();
				return false;
			case "tick":
				for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) {
					server.tick();
				}
				return true;
			case "block":
				Block block = world.getBlockAt(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
				if (a.length > 4) {
					block.setType(Material.valueOf(a[4]));
				} else {
					server.out.println("block " + block);
				}
				return true;
			case "join":
				server.join(a[1], !(a.length > 2 && a[2].equals("guest")));
				return true;
			default:
				CraftPlayer p = (CraftPlayer) server.getPlayer(a[1]);
				if (p == null) {
					server.out.println("No player " + a[1]);
				} else {
					act(p, a, line.trim());
				}
				return true;
			}
		} catch (Exception e) {
			server.error(e);
			return true;
		}
	}

	private void act(CraftPlayer p, String[] a, String line) {
		PlayerInventory inv = p.getInventory();
		switch (a[0]) {
		case "chat":
			String text = line.split("\\s+", 3)[2];
			if (text.startsWith("/")) {
				if (!call(new PlayerCommandPreprocessEvent(p, text))) {
					// The line is dispatched as typed even if a listener rewrote it, while the
					// server dispatches the event's message.
					server.dispatchCommand(p, text.substring(1));
				}
			} else if (!call(new AsyncPlayerChatEvent(p, text))) {
				// Listener changes to the message, format or recipients are not read here, while
				// the server builds the line from the event's values.
				for (Player to : server.getOnlinePlayers()) {
					to.sendMessage("<" + p.getName() + "> " + text);
				}
			}
			break;
		case "hold":
			inv.setHeldItemSlot(Integer.parseInt(a[2]));
			break;
		case "click":
			boolean left = a[2].equals("left");
			Block clicked = a.length > 5 ? world.getBlockAt(Integer.parseInt(a[3]), Integer.parseInt(a[4]), Integer.parseInt(a[5])) : null;
			Action action = clicked == null ? (left ? Action.LEFT_CLICK_AIR : Action.RIGHT_CLICK_AIR) : (left ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK);
			call(new PlayerInteractEvent(p, action, p.getItemInHand(), clicked));
			break;
		case "slot":
			call(new InventoryClickEvent(p, p.getOpenInventory() != null ? p.getOpenInventory() : inv, Integer.parseInt(a[2])));
			break;
		case "close":
			p.closeInventory();
			break;
		case "move":
			Location from = p.getLocation();
			Location to = new Location(world, Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]),
					a.length > 6 ? Float.parseFloat(a[5]) : from.getYaw(), a.length > 6 ? Float.parseFloat(a[6]) : from.getPitch());
			if (!call(new PlayerMoveEvent(p, to))) {
				// The typed destination is used even if a listener called setTo, while the server
				// moves the player to the event's destination.
				p.teleport(to);
			}
			break;
		case "break":
		case "place":
			Block b = world.getBlockAt(Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4]));
			if (!call(a[0].equals("break") ? new BlockBreakEvent(b, p) : new BlockPlaceEvent(b))) {
				b.setType(a[0].equals("break") ? Material.AIR : Material.valueOf(a[5]));
			}
			break;
		case "drop":
			if (!call(new PlayerDropItemEvent(p))) {
				inv.setItem(inv.getHeldItemSlot(), null);
			}
			break;
		case "damage":
			p.damage(Double.parseDouble(a[2]));
			break;
		case "quit":
		case "kick":
			// A cancelled quit keeps the player online here, but Bukkit's PlayerQuitEvent cannot
			// be cancelled, so there a quitting player always leaves; only a kick can be stopped.
			if (!call(a[0].equals("quit") ? new PlayerQuitEvent(p) : new PlayerKickEvent(p))) {
				server.quit(p);
			}
			break;
		case "show":
			show(p);
			break;
		default:
			server.out.println("Unknown line: " + line);
		}
	}

	/** Calls the event; true when it was cancelled. */
	private boolean call(Event event) {
		return server.getPluginManager().callEvent(event).isCancelled();
	}

	private void show(CraftPlayer p) {
		String n = p.getName() + " ";
		PlayerInventory inv = p.getInventory();
		server.out.println(n + "location: " + p.getLocation());
		server.out.println(n + "velocity: " + p.getVelocity());
		server.out.println(n + "game mode: " + p.getGameMode() + ", health: " + p.getHealth() + ", walk speed: " + p.getWalkSpeed()
				+ ", fire ticks: " + p.getFireTicks());
		server.out.println(n + "potion effects: " + p.getActivePotionEffects());
		server.out.println(n + "held slot: " + inv.getHeldItemSlot());
		print(n + "slot ", inv);
		for (int i = 0; i < ARMOUR.length; i++) {
			if (inv.getArmorContents()[i] != null) {
				server.out.println(n + ARMOUR[i] + ": " + inv.getArmorContents()[i]);
			}
		}
		Inventory open = p.getOpenInventory();
		if (open != null) {
			server.out.println(n + "open inventory: " + open.getTitle());
			print(n + "open slot ", open);
		}
		Objective sidebar = p.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
		if (sidebar != null) {
			for (String entry : sidebar.getScores().keySet()) {
				server.out.println(n + "sidebar " + ChatColor.stripColor(entry) + ": " + sidebar.getScores().get(entry).getScore());
			}
		}
	}

	private void print(String prefix, Inventory inv) {
		for (int i = 0; i < inv.getSize(); i++) {
			ItemStack item = inv.getItem(i);
			if (item != null) {
				server.out.println(prefix + i + ": " + item);
			}
		}
	}
}
