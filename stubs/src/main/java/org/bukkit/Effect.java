// Part of the stand-in for the Bukkit 1.8 server: visual and sound effects (not rendered).
package org.bukkit;

public enum Effect {
	BOW_FIRE;
}
