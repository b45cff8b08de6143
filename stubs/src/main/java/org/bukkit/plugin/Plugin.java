// Part of the stand-in for the Bukkit 1.8 server: a loaded plug-in.
package org.bukkit.plugin;

public interface Plugin {
	String getName();
}
