// Part of the stand-in for the Bukkit 1.8 server: where an objective is shown.
package org.bukkit.scoreboard;

public enum DisplaySlot {
	SIDEBAR, PLAYER_LIST, BELOW_NAME;
}
