/*
 * Fires each weapon in a running TDM game and checks the arrows, firework trails and health it
 * leaves, and the hit records kept by DamageManager. A bolt flies as an arrow tagged with Bolt and
 * Shooter metadata. The test finds it in the world's entity list and moves it on with tick lines.
 */
package me.fwa;

import static me.fwa.Console.ARENA;
import static me.fwa.Console.LOBBY;
import static me.fwa.Console.READY;
import static me.fwa.Console.assertHas;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.fwa.arena.ArenaManager;
import me.fwa.damage.DamageItem;
import me.fwa.damage.DamageManager;
import me.fwa.projectile.Bolt;
import me.fwa.team.ArenaPlayer;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Weapons, their bolts and the damage records, in a TDM game of p1 (RED) against p2 (BLUE). */
class WeaponTest {
	@TempDir
	File folder;

	/**
	 * Builds a new list on each call, so a list found earlier does not change after later ticks.
	 */
	private static List<Entity> entities(Console c, EntityType type) {
		List<Entity> found = new ArrayList<Entity>();
		for (Entity e : c.server.getWorld("world").getEntities()) {
			if (e.getType() == type) {
				found.add(e);
			}
		}
		return found;
	}

	/**
	 * With yaw -90, p1 faces plus x, toward p2 at the BLUE spawn 10 64 0. The left click deals no
	 * damage and starts no cooldown, and the right click fires.
	 */
	@Test
	void fireWandShootsAtOnceThenBurnsAndTheHitIsRecorded() throws Exception {
		Console c = new Console(folder);
		String out = c.run(ARENA, LOBBY, READY, "tick 155", "move p1 -10 64 0 -90 0", "click p1 left", "tick 10", "show p2");
		assertHas(out, "p2 game mode: SURVIVAL, health: 20.0");
		assertFalse(c.run("click p1 right").contains("cooldown"));
		Arrow arrow = (Arrow) entities(c, EntityType.ARROW).get(0);
		assertEquals(1, entities(c, EntityType.ARROW).size());
		assertEquals("Fireball", arrow.getMetadata("Bolt").get(0).asString());
		assertEquals("p1", arrow.getMetadata("Shooter").get(0).asString());
		Entity firework = entities(c, EntityType.FIREWORK).get(0);
		// After 10 more ticks the fireball has hit: p2 goes from 20 to 16 and is on fire. The
		// arrow and its firework are gone, and the wand is on cooldown.
		out = c.run("tick 10", "show p2", "click p1 right");
		assertFalse(c.server.getWorld("world").getEntities().contains(firework));
		assertHas(out, "p2 game mode: SURVIVAL, health: 16.0", "[p1] This weapon is on cooldown");
		assertFalse(out.contains("fire ticks: 0"), out);
		assertTrue(entities(c, EntityType.ARROW).isEmpty());
		// Dropped from the bolt's list on the next timer step, the arrow hits no more.
		c.run("tick 5");
		Bolt.hitAll(arrow);
		assertHas(c.run("show p2"), "health: 16.0");

		// The single hit must be the same record whether it is looked up by target, by damager, by
		// Player or by ArenaPlayer.
		Player p1 = c.server.getPlayer("p1"), p2 = c.server.getPlayer("p2");
		DamageManager damage = ArenaManager.get("a1").getDamageManager();
		DamageItem hit = damage.lastDamageTaken(p2);
		assertEquals(p2, hit.getTarget());
		assertEquals(p1, hit.getDamager());
		assertSame(Bolt.fireball, hit.getBolt());
		assertEquals(4, hit.getDamage());
		// RED is the first team and p1 its only player, so this ArenaPlayer is p1.
		ArenaPlayer ap1 = ArenaManager.get("a1").getTeamManager().getTeams().get(0).getPlayers().get(0);
		assertSame(hit, damage.lastdamageGiven(ap1));
		assertEquals(1, damage.damageGiven(p1).size());
		assertEquals(1, damage.damageTaken(p2).size());
		assertTrue(damage.damageTaken(ap1).isEmpty());
		assertNull(damage.lastDamageTaken(p1));
		assertNull(damage.lastdamageGiven(p2));
	}

	/**
	 * p1 picks slot 5, the Ice Stone, which fires four arrows at once. The potion list shown for
	 * p2 must begin with SLOW 9.
	 */
	@Test
	void iceStoneShootsFourArrowsThatSlow() throws Exception {
		Console c = new Console(folder);
		c.run(ARENA, LOBBY, "click p1 right 0 63 -12", "slot p1 5", "click p2 right 0 63 -12", "slot p2 3", "tick 155",
				"move p1 -10 64 0 -90 0", "click p1 right");
		assertEquals(4, entities(c, EntityType.ARROW).size());
		assertHas(c.run("tick 15", "show p2"), "p2 potion effects: [SLOW 9");
	}

	/**
	 * With yaw 90, p2 faces minus x, toward p1. The hit takes p1 from 20 to 10 and pushes it
	 * toward minus x. The staff is still on cooldown 95 ticks after the shot, counting the first
	 * 10, and fires again at 100.
	 */
	@Test
	void arcaneStaffKnocksBackThenCoolsDown() throws Exception {
		Console c = new Console(folder);
		c.run(ARENA, LOBBY, READY, "tick 155", "move p2 10 64 0 90 0", "click p2 right");
		assertEquals(1, entities(c, EntityType.ARROW).size());
		String out = c.run("tick 10", "show p1");
		assertHas(out, "p1 game mode: SURVIVAL, health: 10.0");
		assertFalse(out.contains("p1 velocity: 0.0,0.0,0.0"), out);
		assertTrue(c.server.getPlayer("p1").getVelocity().getX() < 0);
		assertHas(c.run("tick 85", "click p2 right"), "[p2] This weapon is on cooldown");
		c.run("tick 5", "click p2 right");
		assertEquals(1, entities(c, EntityType.ARROW).size());
	}

	/**
	 * Pitch -90 aims straight up. After 110 ticks the arrow is gone, and no firework may appear in
	 * the five single ticks that follow.
	 */
	@Test
	void aBoltThatHitsNothingLeavesNoTrailOnceItsArrowIsGone() throws Exception {
		Console c = new Console(folder);
		c.run(ARENA, LOBBY, READY, "tick 155", "move p1 -10 64 0 0 -90", "click p1 right", "tick 110");
		assertTrue(entities(c, EntityType.ARROW).isEmpty());
		for (int i = 0; i < 5; i++) {
			c.run("tick");
			assertTrue(entities(c, EntityType.FIREWORK).isEmpty());
		}
	}

	/**
	 * The engine's own damage of 7 is cancelled and set to 0, and the arrow is removed. The
	 * fireball's 4 is dealt in its place, so p2 ends at 16.
	 */
	@Test
	void anArrowStrikingDirectlyDealsTheBoltsDamageInstead() throws Exception {
		Console c = new Console(folder);
		c.run(ARENA, LOBBY, READY, "tick 155", "move p1 -10 64 0 -90 0", "move p2 -6 64 0", "click p1 right");
		Entity arrow = entities(c, EntityType.ARROW).get(0);
		EntityDamageByEntityEvent event = c.server.getPluginManager()
				.callEvent(new EntityDamageByEntityEvent(arrow, c.server.getPlayer("p2"), 7));
		assertTrue(event.isCancelled());
		assertEquals(0, event.getDamage());
		assertTrue(entities(c, EntityType.ARROW).isEmpty());
		assertHas(c.run("show p2"), "health: 16.0");
	}

	/**
	 * Uses a DamageManager of its own, outside any arena. The 5 ms pause keeps the two records
	 * apart in time, and the blizzard hit, added second, must come back as the latest for both
	 * players.
	 */
	@Test
	void lastHitIsTheLatest() throws Exception {
		Console c = new Console(folder);
		c.run("join p1", "join p2");
		Player p1 = c.server.getPlayer("p1"), p2 = c.server.getPlayer("p2");
		DamageManager damage = new DamageManager();
		damage.add(p2, p1, Bolt.fireball, 4);
		Thread.sleep(5);
		damage.add(p2, p1, Bolt.blizzard, 8);
		assertSame(Bolt.blizzard, damage.lastDamageTaken(p2).getBolt());
		assertSame(Bolt.blizzard, damage.lastdamageGiven(p1).getBolt());
		assertEquals(2, damage.damageTaken(p2).size());
	}
}
