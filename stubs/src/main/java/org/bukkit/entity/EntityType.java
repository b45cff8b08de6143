// Part of the stand-in for the Bukkit 1.8 server: the kinds of entity.
package org.bukkit.entity;

public enum EntityType {
	PLAYER, ARROW, FIREWORK, DROPPED_ITEM;
}
