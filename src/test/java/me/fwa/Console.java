package me.fwa;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.craftbukkit.Main;

/**
 * The stand-in server in a folder, with the plug-in loaded from its plugin.yml, driven by console
 * lines as a user drives it.
 */
class Console {
	/** The setup issue's arena a1: region, RED and BLUE teams, both warps, game mode TDM. */
	static final String ARENA = "join p1\nchat p1 /fwa create a1\nclick p1 left -20 60 -20\nclick p1 right 20 80 20\n"
			+ "hold p1 1\nclick p1 left -10 63 0\nslot p1 14\nclick p1 left 10 63 0\nslot p1 11\nhold p1 2\n"
			+ "click p1 right 0 63 -10\nhold p1 3\nclick p1 right 0 63 10\nhold p1 4\nclick p1 right\n";
	/** After ARENA (and one more click for CTB): p1 and p2 in the lobby, an iron block at 0 63 -12. */
	static final String LOBBY = "chat p1 done\nblock 0 63 -12 IRON_BLOCK\njoin p2\nchat p1 /fwa join a1\nchat p2 /fwa join a1\n";
	/** p1 picks the fire wand and p2 the arcane staff; 155 ticks later the game is on. */
	static final String READY = "click p1 right 0 63 -12\nslot p1 4\nclick p2 right 0 63 -12\nslot p2 3\n";

	private final File folder;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;
	private Main main;

	Console(File folder) throws Exception {
		this.folder = folder;
		start();
	}

	/** A new start in the same folder. */
	void start() throws Exception {
		server = new Server(folder, new PrintStream(out, true));
		server.load(new File("target/classes"));
		main = new Main(server);
	}

	/** Runs the lines, each string one or more lines, and returns what they printed. */
	String run(String... lines) {
		out.reset();
		for (String line : String.join("\n", lines).split("\n")) {
			main.run(line);
		}
		String printed = out.toString();
		assertFalse(printed.contains("[ERROR]"), printed);
		return printed;
	}

	String arenasYml() throws Exception {
		return new String(Files.readAllBytes(new File(folder, "plugins/FWA/arenas.yml").toPath()));
	}

	static void assertHas(String out, String... expected) {
		for (String e : expected) {
			assertTrue(out.contains(e), "no \"" + e + "\" in:\n" + out);
		}
	}
}
