/*
 * Executor for /centerhub, which prints a help card or reloads config.yml. A player needs
 * centerhub.cmd or centerhub.* to use it at all. The reload argument also needs
 * centerhub.cmd.reload or centerhub.*. Denials send Messages.no-permission with & colour codes
 * translated.
 */
package Hub.Commands;

import Hub.CenterDirect;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CenterHub implements CommandExecutor {
	/**
	 * getPlugin looks up the running instance by class; this field is set when registerCmds
	 * constructs the executor during onEnable.
	 */
	CenterDirect plugin = CenterDirect.getPlugin(CenterDirect.class);
	
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		String version = "1.0.4"; // change version here!
		if (!(sender instanceof Player)) {
			// Returning true for console senders suppresses the usage message while doing nothing.
			return true;
		}
		Player p = (Player) sender;
		if (cmd.getName().equalsIgnoreCase("centerhub")) {
			if (p.hasPermission("centerhub.cmd") | p.hasPermission("centerhub.*") ) {
			// No arguments and any unrecognised first argument both lead to the same help card.
			if (args.length == 0) {
				p.sendMessage("§6§m(-)§8§m-------------------§6§m(-)§6");
				p.sendMessage("§e§lCenterHub §ev" + version);
				p.sendMessage(" ");
				p.sendMessage("§e/centerhub reload §7- reloads the config.yml!");
				p.sendMessage("§e/togglebuild §7- allows you to modify the world!");
				p.sendMessage("§e/sethub §7- sets the spawn point location!");
				p.sendMessage(" ");
				p.sendMessage("§6§m(-)§8§m-------------------§6§m(-)§6");
				return true;
			}
			else if (args[0].equalsIgnoreCase("reload")) {
				if (p.hasPermission("centerhub.cmd.reload") | p.hasPermission("centerhub.*")) {
				// Reloading before saving keeps edits made to the file on disk, because saveConfig
				// then writes back exactly what was just read.
				plugin.reloadConfig();
				plugin.saveConfig();
				p.sendMessage("§6§m(-)§8§m-------------------§6§m(-)§6");
				p.sendMessage("§aConfig has been reloaded!");
				p.sendMessage("§6§m(-)§8§m-------------------§6§m(-)§6");
				return true;
				}
				else {
					String noperm = (plugin.getConfig().getString("Messages.no-permission"));
					noperm = noperm.replaceAll("&", "§");
					p.sendMessage(noperm);
					return true;
				}
			}
			else {
				p.sendMessage("§6§m(-)§8§m-------------------§6§m(-)§6");
				p.sendMessage("§e§lCenterHub §ev" + version);
				p.sendMessage(" ");
				p.sendMessage("§e/centerhub reload §7- reloads the config.yml!");
				p.sendMessage("§e/togglebuild §7- allows you to modify the world!");
				p.sendMessage("§e/sethub §7- sets the spawn point location!");
				p.sendMessage(" ");
				p.sendMessage("§6§m(-)§8§m-------------------§6§m(-)§6");
				return true;
			}
		}
			else {
				String noperm = plugin.getConfig().getString("Messages.no-permission");
				noperm = noperm.replaceAll("&", "§");
				p.sendMessage(noperm);
				return true;
			}
		}
		// Reached only when the command name is not centerhub, and false makes Bukkit print the
		// usage text.
		return false;
	}

}
