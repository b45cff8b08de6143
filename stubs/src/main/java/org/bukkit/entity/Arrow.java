// Part of the stand-in for the Bukkit 1.8 server: a flying arrow.
package org.bukkit.entity;

public interface Arrow extends Entity {
}
