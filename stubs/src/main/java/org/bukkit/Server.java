// Part of the stand-in for the Bukkit 1.8 server: the server itself, with its one world, players,
// plug-ins, events, scheduler and commands. Output for the console goes to out.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final PrintStream out;
	private final File folder;
	private final World world = new World("world");
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final List<Player> players = new ArrayList<Player>();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		Bukkit.setServer(this);
	}

	/** Loads a plug-in jar or class folder by its plugin.yml and enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> yml;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			yml = new Yaml().load(in);
		}
		String name = String.valueOf(yml.get("name"));
		Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) yml.get("commands");
		if (declared != null) {
			for (Map.Entry<String, Map<String, Object>> c : declared.entrySet()) {
				Object usage = c.getValue() == null ? null : c.getValue().get("usage");
				commands.put(c.getKey().toLowerCase(), new PluginCommand(c.getKey(), usage == null ? null : usage.toString()));
			}
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(String.valueOf(yml.get("main"))).getDeclaredConstructor().newInstance();
		plugin.init(name, new File(folder, "plugins/" + name), commands);
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	public void stop() {
		for (JavaPlugin plugin : plugins) {
			try {
				plugin.onDisable();
			} catch (Throwable t) {
				error(t);
			}
		}
		plugins.clear();
	}

	public void tick() {
		scheduler.tick();
		for (Entity entity : new ArrayList<Entity>(world.getEntities())) {
			((CraftEntity) entity).tick();
		}
	}

	public CraftPlayer join(String name, boolean op) {
		CraftPlayer player = new CraftPlayer(name, op, new Location(world, .5, 64, .5));
		players.add(player);
		world.getEntities().add(player);
		return player;
	}

	public void quit(Player player) {
		players.remove(player);
		world.getEntities().remove(player);
	}

	/** Runs a command line typed without its slash; a false answer sends the usage. */
	public void dispatchCommand(Player player, String line) {
		String[] words = line.split(" ");
		for (JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(words[0]);
			if (command != null) {
				command.execute(player, words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		player.sendMessage("Unknown command.");
	}

	public void error(Throwable t) {
		out.println("[ERROR] " + t);
		t.printStackTrace();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	public List<Player> getOnlinePlayers() {
		// Returns the live list that join and quit change, while Bukkit 1.8 returns an
		// unmodifiable view through which no player can be added or removed.
		return players;
	}

	public Player getPlayer(String name) {
		for (Player player : players) {
			// Only an exact name, ignoring case, matches here; Bukkit's getPlayer also falls back
			// to the online player whose name starts with the given text.
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public World getWorld(String name) {
		return world.getName().equalsIgnoreCase(name) ? world : null;
	}
}
