/*
 * Whether an arena is playable, switched off, edited or set up.
 */
package me.fwa.arena;

public enum ArenaStatus {
	ENABLED,
	DISABLED,
	EDIT, 
	SETUP;
}
