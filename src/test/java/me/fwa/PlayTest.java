/*
 * Drives whole games through Console lines and checks the printed show, block and list lines.
 * Every test starts from the ARENA lines or a variant of them. LOBBY and READY then bring p1 and
 * p2 through the lobby into a game, and tick lines move the warm-up and game timers on. Each test
 * runs on a server of its own in a fresh folder, so arenas and players never carry over from one
 * test to the next.
 */
package me.fwa;

import static me.fwa.Console.ARENA;
import static me.fwa.Console.LOBBY;
import static me.fwa.Console.READY;
import static me.fwa.Console.assertHas;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import me.fwa.arena.ArenaManager;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Playing: joining, the lobby, warm-up, TDM and CTB games, stop and shutdown. */
class PlayTest {
	/**
	 * JUnit makes a new temporary directory for each test, so every Console starts with no
	 * arenas.yml.
	 */
	@TempDir
	File folder;

	/**
	 * Puts a marked item in slot 5 and a dirt helmet on the player, so a test can see them taken
	 * away on join and given back on leave or shutdown.
	 */
	private static void give(Console c, String name) {
		Player p = c.server.getPlayer(name);
		p.getInventory().setItem(5, new ItemStack(Material.STONE));
		p.getInventory().setHelmet(new ItemStack(Material.DIRT));
	}

	/**
	 * p2 joins from a marked spot while in creative mode, and leaving has to restore the spot, the
	 * items and the game mode.
	 */
	@Test
	void joinKeepsThePlayerAsideAndLeaveGivesItBack() throws Exception {
		Console c = new Console(folder);
		// The yaw of 90 is part of the spot, and leave must give it back as well.
		c.run(ARENA, "chat p1 done", "join p2", "move p2 3 64 3 90 0");
		give(c, "p2");
		c.server.getPlayer("p2").setGameMode(GameMode.CREATIVE);
		String out = c.run("chat p2 /fwa join a1", "show p2", "chat p1 /fwa list x");
		// 0 64 -10 is one block above 0 63 -10, the block that ARENA right-clicks with tool 2,
		// which is the lobby warp.
		assertHas(out, "p2 location: world 0.0 64.0 -10.0", "game mode: SURVIVAL, health: 20.0, walk speed: 0.5", "a1 {ENABLED PREPARING");
		// No slot or helmet line means the player's own items are held aside while it is in the
		// arena.
		assertFalse(out.contains("p2 slot") || out.contains("p2 helmet"), out);
		// The second leave comes after p2 is already out, so it must print the refusal instead.
		out = c.run("chat p2 /fwa leave", "show p2", "chat p2 /fwa leave");
		assertHas(out, "p2 location: world 3.0 64.0 3.0 yaw 90.0", "p2 slot 5: STONE", "p2 helmet: DIRT", "game mode: CREATIVE",
				"[p2] You are not in an arena");
	}

	/**
	 * The first join comes before done, while a1 is still in the editor, so it is refused as
	 * disabled.
	 */
	@Test
	void joinRefusalsAndASpectatorMovingOn() throws Exception {
		Console c = new Console(folder);
		String out = c.run(ARENA, "join p2", "chat p2 /fwa join a1", "chat p1 done", "chat p2 /fwa join nope", "chat p2 /fwa join a1",
				"chat p2 /fwa join a1", "join p3", "chat p3 /fwa join a1");
		// The cap is lowered straight on the team manager after p2 and p3 are in. The run must
		// print the full refusal and still leave p4, after it spectates, at the lobby warp in
		// survival mode.
		ArenaManager.get("a1").getTeamManager().setMaxPlayers(1);
		out += c.run("join p4", "chat p4 /fwa join a1", "chat p4 /fwa spectate a1", "chat p4 /fwa join a1", "show p4");
		assertHas(out, "[p2] This arena is currently disabeled", "[p2] A arena with this name does not exist",
				"[p2] You got to leave your current arena first", "[p4] This arena is full", "p4 location: world 0.0 64.0 -10.0",
				"p4 game mode: SURVIVAL");
	}

	/**
	 * The spectate warp is 0 63 10, the block clicked with tool 3, so p2 lands one block above it
	 * in spectator mode.
	 */
	@Test
	void spectateAndItsRefusals() throws Exception {
		String out = new Console(folder).run(ARENA, "join p2", "chat p2 /fwa spectate a1", "chat p1 done",
				"chat p2 /fwa spectate nope", "chat p2 /fwa spectate a1", "show p2", "chat p2 /fwa spectate a1");
		assertHas(out, "[p2] This arena is currently disabeled", "[p2] A arena with this name does not exist",
				"p2 location: world 0.0 64.0 10.0", "p2 game mode: SPECTATOR", "[p2] You got to leave your current arena first");
	}

	/**
	 * LOBBY places the iron block at 0 63 -12, and right-clicking it opens the weapon menu.
	 * Picking slot 5 makes p2 ready.
	 */
	@Test
	void lobbyRulesAndLeavingByQuitOrKick() throws Exception {
		Console c = new Console(folder);
		String out = c.run(ARENA, LOBBY, "click p2 right 0 63 -12", "show p2", "slot p2 5", "join p3");
		assertHas(out, "p2 open inventory: Weapon selection", "p2 open slot 3: RED_ROSE:2 \"Arcane Staff\"",
				"p2 open slot 4: TORCH \"Fire Wand\"", "p2 open slot 5: INK_SACK:4 \"The Ice Stone\"", "[p2] You are now ready.");
		Player p2 = c.server.getPlayer("p2"), p3 = c.server.getPlayer("p3");
		// An inventory click is cancelled for p2, who is in the lobby, but not for p3, who never
		// joined.
		assertTrue(c.server.getPluginManager().callEvent(new InventoryClickEvent(p2, p2.getInventory(), 0)).isCancelled());
		assertFalse(c.server.getPluginManager().callEvent(new InventoryClickEvent(p3, p3.getInventory(), 0)).isCancelled());
		// The stone in slot 0 must still be there after drop p2, so dropping is blocked in the
		// lobby.
		p2.getInventory().setItem(0, new ItemStack(Material.STONE));
		out = c.run("chat p2 /help", "drop p2", "move p2 50 64 0", "move p2 1 64 -9", "show p2", "quit p2", "kick p1", "join p2",
				"chat p2 /fwa join a1", "join p1", "chat p1 /fwa join a1", "chat p1 /fwa list x");
		assertHas(out, "[p2]  You cannot use commands while in the arena", "p2 slot 0: STONE", "p2 location: world 1.0 64.0 -9.0");
		// The quit and the kick must each take the player out of the arena, since the later joins
		// may not say to leave first. A blocked /help must not fall through to the server as an
		// unknown command.
		assertFalse(out.contains("Unknown command") || out.contains("leave your current arena"), out);
	}

	/**
	 * After tick 5 the game is in warm-up. p1 stands at -10 64 0, one block above the RED spawn,
	 * and holds its kit with the team banner and dyed armour.
	 */
	@Test
	void warmupHandsOutKitsAndStartsTheGame() throws Exception {
		Console c = new Console(folder);
		String out = c.run(ARENA, LOBBY, READY, "tick 5", "show p1", "chat p1 /fwa list x", "join p3", "chat p3 /fwa join a1");
		assertHas(out, "[p1] You are playing on team RED", "[p2] You are playing on team BLUE", "[p1] Starting in: 10",
				"p1 location: world -10.0 64.0 0.0", "p1 held slot: 0", "p1 slot 0: TORCH \"Fire Wand\"", "p1 slot 8: BANNER RED",
				"p1 boots: LEATHER_BOOTS colour RED {PROTECTION_FALL=3}", "p1 leggings: LEATHER_LEGGINGS colour RED",
				"p1 chestplate: LEATHER_CHESTPLATE colour RED", "a1 {ENABLED WARMUP", "[p3] This arena is already busy");
		// 5 plus 150 gives the 155 ticks READY names, enough to count down to 1 and start the game
		// with both sidebar scores at 0.
		out = c.run("tick 150", "show p2", "chat p1 /fwa list x");
		assertHas(out, "[p2] Starting in: 1", "[p2] Game has started", "p2 sidebar RED: 0", "p2 sidebar BLUE: 0",
				"a1 {ENABLED PLAYING");
	}

	/**
	 * 20 damage takes p2 from full health to death. That leaves RED as the only team, and the game
	 * ends with p1 sent to the spectate warp.
	 */
	@Test
	void tdmEndsWhenOneTeamIsLeft() throws Exception {
		String out = new Console(folder).run(ARENA, LOBBY, READY, "tick 155", "damage p2 20", "tick 5", "show p1",
				"chat p1 /fwa list x");
		assertHas(out, "[p2] You have died.", "[p1] p2 has died.", "[p1] You have won", "[p2] You have lost",
				"[p2] The game has ended.", "p1 location: world 0.0 64.0 10.0", "p1 game mode: SPECTATOR", "a1 {ENABLED READY");
	}

	/**
	 * The extra right click after ARENA, made with tool 4 still held, switches the mode from TDM
	 * to CTB. Each flag is a standing banner one block above its team's spawn, with the wool data
	 * picked in ARENA: 14 for RED and 11 for BLUE.
	 */
	@Test
	void ctbFlagsScoreReturnAndWin() throws Exception {
		Console c = new Console(folder);
		// p1 tries to score at -10 64 1 while p2 carries RED's flag, so the score is refused.
		String out = c.run(ARENA, "click p1 right", LOBBY, READY, "tick 155", "block -10 64 0", "block 10 64 0",
				"click p2 left -10 64 0", "click p1 left 10 64 0", "show p2", "move p1 -10 64 1");
		assertHas(out, "block -10 64 0: STANDING_BANNER:14", "block 10 64 0: STANDING_BANNER:11",
				"[p1] BLUE Team has picked up RED's flag", "[p1] RED Team has picked up BLUE's flag", "p2 helmet: BANNER RED",
				"[p1] Your flag needs to be at base to score");
		// p2 dies at 0 64 0 and drops RED's flag there. p1 clicks it, which sends it back to -10
		// 64 0. Then p1 reaches its base with BLUE's flag and scores. After tick 65, p2 is alive
		// again at the BLUE spawn, and neither player still wears a banner helmet.
		out = c.run("move p2 0 64 0", "damage p2 20", "block 0 64 0", "show p2", "click p1 left 0 64 0", "block 0 64 0",
				"block -10 64 0", "move p1 -10 64 0", "show p1", "tick 65", "show p2");
		assertHas(out, "[p2] You have died.", "block 0 64 0: STANDING_BANNER:14", "[p1] RED's flag has been returned",
				"block 0 64 0: AIR", "block -10 64 0: STANDING_BANNER:14", "[p2] RED Team has scored", "p1 sidebar RED: 1",
				"p2 game mode: SURVIVAL", "p2 location: world 10.0 64.0 0.0");
		assertFalse(out.contains("p1 helmet") || out.contains("p2 helmet"), out);
		// Two more capture runs follow RED's first point. The game must then end with p1 as the
		// winner and both base banners cleared.
		out = c.run("click p1 left 10 64 0", "move p1 -10 64 1", "click p1 left 10 64 0", "move p1 -10 64 0", "tick 5",
				"block 10 64 0", "block -10 64 0");
		assertHas(out, "[p1] You have won", "[p2] You have lost", "block 10 64 0: AIR", "block -10 64 0: AIR");
	}

	/**
	 * Wool data 1 is ORANGE and 5 is LIME. Neither is a ChatColor name, yet the sidebar and the
	 * pick-up message must still name both teams.
	 */
	@Test
	void ctbTeamsWhoseWoolHasNoChatColourOfItsName() throws Exception {
		// The replacements change only the wool slots that ARENA picks for the two teams.
		String orangeLime = ARENA.replace("slot p1 14", "slot p1 1").replace("slot p1 11", "slot p1 5");
		String out = new Console(folder).run(orangeLime, "click p1 right", LOBBY, READY, "tick 155", "show p1",
				"click p1 left 10 64 0");
		assertHas(out, "[p2] Game has started", "p1 sidebar ORANGE: 0", "p1 sidebar LIME: 0",
				"[p2] ORANGE Team has picked up LIME's flag");
	}

	/**
	 * Stopping a running game ends it and puts the arena back to READY, and the command usage must
	 * not be printed.
	 */
	@Test
	void stopEndsARunningGameWithoutTheUsageLine() throws Exception {
		String out = new Console(folder).run(ARENA, LOBBY, READY, "tick 155", "chat p1 /fwa stop a1", "chat p1 /fwa list x");
		assertHas(out, "[p1] Arena Stopped.", "[p2] The game has ended.", "a1 {ENABLED READY");
		assertFalse(out.contains("/fwa create"), out);
	}

	/**
	 * The iron block is placed and p2 joins by hand instead of through LOBBY, so that give() can
	 * run before p2 enters the arena.
	 */
	@Test
	void shutdownSavesEndsEditorsAndGamesAndGivesPlayersBack() throws Exception {
		Console c = new Console(folder);
		c.run(ARENA, "chat p1 done", "join p2", "block 0 63 -12 IRON_BLOCK");
		give(c, "p2");
		// At the server stop, p2 is in a running game and p3 is in the editor, still building a2.
		String out = c.run("chat p1 /fwa join a1", "chat p2 /fwa join a1", READY, "tick 155", "join p3", "chat p3 /fwa create a2",
				"stop", "show p2", "show p3");
		// 0.5 64 0.5 is where p2 stood after its join line, before it entered the arena.
		assertHas(out, "[p2] The game has ended.", "p2 location: world 0.5 64.0 0.5", "p2 slot 5: STONE", "p2 helmet: DIRT");
		// No kit item in slot 0 for p2 and no editor tools for p3 means both inventories were
		// given back.
		assertFalse(out.contains("p2 slot 0") || out.contains("p3 slot"), out);
		// a2 was never finished, so it is saved as disabled.
		assertHas(c.arenasYml(), "a1:\n  status: ENABLED", "a2:\n  status: DISABLED");
	}
}
