package me.fwa.projectile;

/**
 * Chooses how many arrows Bolt.launch spawns: SINGLE one, MULTISHOT four.
 */
public enum BoltEffect {

	SINGLE,
	MULTISHOT,
	
}
