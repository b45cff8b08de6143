// Part of the stand-in for the Bukkit 1.8 server: a player's game mode.
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR;
}
