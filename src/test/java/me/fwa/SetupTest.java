/*
 * Tests the arena editor and the admin commands through chat lines, then checks the printed output
 * and arenas.yml. The editor opens with /fwa create or /fwa setup, and each tool is chosen by
 * hotbar slot with hold. Typing done ends the session; a finished arena is saved as enabled and an
 * unfinished one as disabled.
 */
package me.fwa;

import static me.fwa.Console.ARENA;
import static me.fwa.Console.assertHas;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Arena setup: the editor and the admin commands. */
class SetupTest {
	@TempDir
	File folder;

	/**
	 * Clicking 10 63 0 again fails because BLUE already spawns there. The click at 0 63 5,
	 * followed by closing the menu, cancels that team. Each spawn is shown as glowstone with its
	 * team's wool two blocks above. The last right click with tool 4 switches the mode back from
	 * CTB to TDM.
	 */
	@Test
	void editorBuildsAnEnabledArenaAndSavesIt() throws Exception {
		Console c = new Console(folder);
		String out = c.run(ARENA, "click p1 right", "hold p1 1", "click p1 left 10 63 0", "click p1 left 0 63 5", "close p1",
				"click p1 right", "chat p1 done", "show p1", "chat p1 /fwa list x");
		assertHas(out, "[p1] P1 set", "[p1] P2 set", "Team Created -10.0,63.0,0.0 RED", "Team Created 10.0,63.0,0.0 BLUE",
				"[p1] A team has a spawnpoint here already.", "[p1] Team creation canceled", "[p1] shown block -10 63 0: GLOWSTONE",
				"[p1] shown block -10 65 0: WOOL:14", "[p1] shown block 10 65 0: WOOL:11", "[p1] Lobby warp set",
				"[p1] Spectate warp set", "Gamemode selected: TDM", "Gamemode selected: CTB",
				"a1 {ENABLED READY Location:(P1: -20.0,60.0,-20.0 P2: 20.0,80.0,20.0 World: world)",
				"Team: (RED -10.0,63.0,0.0)Team: (BLUE 10.0,63.0,0.0)");
		// No slot line after done means the editor tools were taken back.
		assertFalse(out.contains("p1 slot"), out);
		// The done line is taken by the editor and not shown as chat.
		assertFalse(out.contains("<p1> done"), out);
		assertHas(c.arenasYml(), "status: ENABLED", "gamemode: CTB");
	}

	/**
	 * A tool in hand does not break the stone, and an arena with only a name is saved as disabled.
	 */
	@Test
	void unfinishedArenaIsDisabledAndToolsBreakNoBlock() throws Exception {
		String out = new Console(folder).run("join p1", "chat p1 /fwa create a1", "block 5 5 5 STONE", "break p1 5 5 5",
				"block 5 5 5", "chat p1 done", "chat p1 /fwa list x");
		assertHas(out, "block 5 5 5: STONE", "a1 {DISABLED");
	}

	/**
	 * The first right click removes RED. The second finds no team. With BLUE alone left, a1 is
	 * disabled.
	 */
	@Test
	void teamToolRemovesTeams() throws Exception {
		String out = new Console(folder).run(ARENA, "hold p1 1", "click p1 right -10 63 0", "click p1 right -10 63 0",
				"chat p1 done", "chat p1 /fwa list x");
		assertHas(out, "[p1] Team removed", "[p1] No team to remove here.", "a1 {DISABLED", "Teams: Team: (BLUE");
	}

	/**
	 * p1 quits without typing done. Its session must end and save a1 as enabled, since p2 can then
	 * open a1. p2's kick frees it again for p3, who receives the gold axe tool in slot 0.
	 */
	@Test
	void quittingOrBeingKickedEndsTheSession() throws Exception {
		Console c = new Console(folder);
		String out = c.run(ARENA, "quit p1", "join p2", "chat p2 /fwa setup a1", "kick p2", "join p3", "chat p3 /fwa setup a1",
				"show p3");
		assertFalse(out.contains("Someone is already editing"), out);
		assertHas(out, "p3 slot 0: GOLD_AXE");
		assertHas(c.arenasYml(), "status: ENABLED");
	}

	/**
	 * Each refusal covers a different case: a second editor for one player, a name already taken,
	 * an arena open in another editor, and an unknown name.
	 */
	@Test
	void createAndSetupRefusals() throws Exception {
		String out = new Console(folder).run("join p1", "join p2", "chat p1 /fwa create a1", "chat p1 /fwa create a2",
				"chat p2 /fwa create a1", "chat p2 /fwa setup a1", "chat p2 /fwa setup nope");
		assertHas(out, "[p1] You are already editing an arena", "[p2] A arena with this name already exist",
				"[p2] Someone is already editing this arena", "[p2] A arena with this name does not exist");
	}

	/**
	 * stop shuts the server down and saves, and start() builds a new server on the same folder.
	 * The reopened arena keeps TDM until tool 4 switches it to CTB.
	 */
	@Test
	void setupOpensASavedArenaAndSavesTheChange() throws Exception {
		Console c = new Console(folder);
		c.run(ARENA, "chat p1 done", "stop");
		c.start();
		String out = c.run("join p1", "chat p1 /fwa setup a1", "hold p1 4", "click p1 right", "chat p1 done");
		assertHas(out, "Gamemode selected: CTB");
		assertHas(c.arenasYml(), "gamemode: CTB", "status: ENABLED");
	}

	/**
	 * Breaking is blocked until /fwa edit turns edit mode on. A second /fwa edit turns it off,
	 * after which a placed block does not stay. Once p2 has joined, edit mode is refused.
	 */
	@Test
	void editModeAloneAllowsBuildingInTheRegion() throws Exception {
		String out = new Console(folder).run(ARENA, "chat p1 done", "block 0 70 0 STONE", "break p1 0 70 0", "block 0 70 0",
				"chat p1 /fwa edit a1", "break p1 0 70 0", "block 0 70 0", "place p1 1 70 0 STONE", "block 1 70 0",
				"chat p1 /fwa edit a1", "place p1 2 70 0 STONE", "block 2 70 0", "chat p1 /fwa list x", "join p2",
				"chat p2 /fwa join a1", "chat p1 /fwa edit a1");
		assertHas(out, "block 0 70 0: STONE", "[p1] Entering edit mode", "block 0 70 0: AIR", "block 1 70 0: STONE",
				"[p1] Exiting edit mode", "block 2 70 0: AIR", "a1 {ENABLED",
				"[p1] You can only change to editing mode if the arena is stopped");
	}

	/**
	 * Deleting removes a1 from memory and from arenas.yml, so a second delete finds nothing.
	 */
	@Test
	void deleteRemovesTheArenaFromListAndFile() throws Exception {
		Console c = new Console(folder);
		String out = c.run(ARENA, "chat p1 done", "chat p1 /fwa delete a1", "chat p1 /fwa delete a1", "chat p1 /fwa list x");
		assertHas(out, "[p1] Arena deleted", "[p1] No arena with that name");
		assertFalse(out.contains("Arena: a1"), out);
		assertFalse(c.arenasYml().contains("a1"));
	}

	/**
	 * The list after a restart must match, character for character, the one printed before it. The
	 * reload moves p2, who was in a1, back to 3 64 3, and lists a1 once, at index 0.
	 */
	@Test
	void arenasSurviveSaveRestartAndReload() throws Exception {
		Console c = new Console(folder);
		c.run(ARENA, "chat p1 done");
		String before = c.run("chat p1 /fwa list x");
		c.run("stop");
		c.start();
		assertEquals(before, c.run("join p1", "chat p1 /fwa list x"));
		assertHas(c.run("chat p1 /fwa save x"), "[p1] arenas saved");
		assertHas(c.arenasYml(), "gamemode: TDM", "status: ENABLED");
		String out = c.run("join p2", "move p2 3 64 3", "chat p2 /fwa join a1", "chat p1 /fwa reload x", "show p2",
				"chat p1 /fwa list x");
		assertHas(out, "[p1] arenas reloaded", "p2 location: world 3.0 64.0 3.0", "0: Arena: a1 {ENABLED READY");
		assertFalse(out.contains("1: Arena"), out);
	}
}
