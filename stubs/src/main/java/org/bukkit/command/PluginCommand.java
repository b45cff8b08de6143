// Part of the stand-in for the Bukkit 1.8 server: a command declared in plugin.yml.
package org.bukkit.command;

public class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String name, String usage) {
		super(name, usage);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** When the executor answers false, the sender gets the usage from plugin.yml. */
	public void execute(CommandSender sender, String label, String[] args) {
		if ((executor == null || !executor.onCommand(sender, this, label, args)) && getUsage() != null) {
			sender.sendMessage(getUsage().replace("<command>", label));
		}
	}
}
