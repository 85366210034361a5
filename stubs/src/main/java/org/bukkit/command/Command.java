// Stand-in for the Bukkit API's plugin command: a command that plugin.yml declares, with its usage
// and the executor the plug-in sets.
package org.bukkit.command;

public class Command {
	private final String name;
	private final String usage;
	private CommandExecutor executor;

	public Command(String name, String usage) {
		this.name = name;
		this.usage = usage;
	}

	public String getName() {
		return name;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the executor; when it returns false the sender gets the usage. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		boolean ok = executor != null && executor.onCommand(sender, this, label, args);
		if (!ok && usage != null) {
			sender.sendMessage(usage.replace("<command>", label));
		}
		return ok;
	}
}
