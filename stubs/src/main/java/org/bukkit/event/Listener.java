// Part of the stand-in for the Bukkit 1.8 server: a class with event handlers.
package org.bukkit.event;

public interface Listener {
}
