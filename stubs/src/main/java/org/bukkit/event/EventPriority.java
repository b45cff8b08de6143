// Part of the stand-in for the Bukkit 1.8 server: the order handlers are called in, first to last.
package org.bukkit.event;

public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR;
}
