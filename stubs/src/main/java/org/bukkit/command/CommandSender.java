// Part of the stand-in for the Bukkit 1.8 server: whoever can send a command.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(String name);

	String getName();
}
