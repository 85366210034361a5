// Stand-in for the Bukkit API's command executor; returning false makes the server show the usage.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
