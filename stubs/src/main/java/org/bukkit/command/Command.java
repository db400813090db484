// Stand-in for Bukkit's plug-in command.
package org.bukkit.command;

public class Command {
	public String usage;
	public CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
