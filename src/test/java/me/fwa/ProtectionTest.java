/*
 * Tests the arena region's protection by calling Bukkit events straight on the plug-in manager and
 * reading isCancelled, and by damaging players with console lines. The region comes from the
 * corner clicks in ARENA. Block changes inside it are cancelled unless edit mode is on, and
 * players in it are hurt only while a game is running.
 */
package me.fwa;

import static me.fwa.Console.ARENA;
import static me.fwa.Console.LOBBY;
import static me.fwa.Console.READY;
import static me.fwa.Console.assertHas;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftFirework;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockPhysicsEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The arena's protection of its region -20 60 -20 to 20 80 20, fired as the server fires it. */
class ProtectionTest {
	@TempDir
	File folder;

	/**
	 * callEvent here returns the event it fired, so the cancel flag can be read in one expression.
	 */
	private static boolean cancelled(Console c, Event event) {
		return c.server.getPluginManager().callEvent(event).isCancelled();
	}

	@Test
	void worldChangesInsideTheRegionAreCancelled() throws Exception {
		Console c = new Console(folder);
		c.run(ARENA, "chat p1 done");
		World world = c.server.getWorld("world");
		Player p1 = c.server.getPlayer("p1");
		// 0 70 0 lies between the corners -20 60 -20 and 20 80 20, while 50 70 0 lies well outside
		// them.
		Block inside = world.getBlockAt(0, 70, 0), outside = world.getBlockAt(50, 70, 0);
		for (Block b : Arrays.asList(inside, outside)) {
			// A new firework for each block serves as the entity in the spawn, change-block and
			// damage events.
			CraftFirework entity = new CraftFirework(b.getLocation());
			Event[] events = { new BlockIgniteEvent(b), new BlockBurnEvent(b), new EntitySpawnEvent(entity), new BlockDamageEvent(b),
					new BlockExplodeEvent(b, new ArrayList<Block>()), new BlockPhysicsEvent(b), new EntityChangeBlockEvent(entity, b), new BlockBreakEvent(b, p1),
					new BlockPlaceEvent(b), new PlayerBucketEmptyEvent(p1, b), new PlayerBucketFillEvent(p1, b),
					new EntityDamageEvent(entity, 1) };
			for (Event e : events) {
				// Each event must be cancelled exactly when its block is inside the region. The
				// event class name names the failing case.
				assertEquals(b == inside, cancelled(c, e), e.getClass().getSimpleName());
			}
		}
		// x 21 is still protected and x 22 is not, so the protected area reaches one block past
		// the corner at x 20.
		assertTrue(cancelled(c, new BlockIgniteEvent(world.getBlockAt(21, 70, 0))));
		assertFalse(cancelled(c, new BlockIgniteEvent(world.getBlockAt(22, 70, 0))));
		List<Block> blocks = new ArrayList<Block>(Arrays.asList(inside, outside));
		// The explosion itself goes ahead, but the block inside the region is taken out of its
		// list and the outside block stays.
		c.server.getPluginManager().callEvent(new EntityExplodeEvent(new CraftFirework(outside.getLocation()), blocks));
		assertEquals(Arrays.asList(outside), blocks);

		// Edit mode lets breaking, placing and buckets through inside the region, but fire spread
		// is still cancelled.
		c.run("chat p1 /fwa edit a1");
		assertFalse(cancelled(c, new BlockBreakEvent(inside, p1)) || cancelled(c, new BlockPlaceEvent(inside))
				|| cancelled(c, new PlayerBucketEmptyEvent(p1, inside)) || cancelled(c, new PlayerBucketFillEvent(p1, inside)));
		assertTrue(cancelled(c, new BlockBurnEvent(inside)));
	}

	/**
	 * p1 is hurt in the lobby, and p2 during warm-up, and neither loses health. p3 never joined:
	 * it keeps full health while standing in the region and drops to 15 at 50 64 50. Once tick 150
	 * has started the game, p2 takes the 5 damage.
	 */
	@Test
	void playersInTheRegionAreHurtOnlyWhilePlaying() throws Exception {
		Console c = new Console(folder);
		String out = c.run(ARENA, LOBBY, "damage p1 5", "show p1", READY, "tick 5", "damage p2 5", "show p2", "join p3",
				"damage p3 5", "show p3", "move p3 50 64 50", "damage p3 5", "show p3", "tick 150", "damage p2 5", "show p2");
		assertHas(out, "p1 game mode: SURVIVAL, health: 20.0", "p2 game mode: SURVIVAL, health: 20.0",
				"p3 game mode: SURVIVAL, health: 20.0", "p3 game mode: SURVIVAL, health: 15.0", "p2 game mode: SURVIVAL, health: 15.0");
	}
}
