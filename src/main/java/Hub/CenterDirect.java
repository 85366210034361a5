/*
 * Bukkit plugin entry point that wires up the hub plugin and handles /sethub itself. On enable it
 * binds the three commands, then registers six listeners, then writes config defaults to disk, and
 * it logs a console line whether or not the config step fails. /sethub stores the player's
 * position, view angles and world name under the Chub section of config.yml and replies with the
 * configured Messages.hub-set text. Other classes reach the same config through this plugin
 * instance.
 */
package Hub;

import Hub.Commands.CenterHub;
import Hub.Commands.ToggleBuild;
import Hub.Listeners.CommandsHide;
import Hub.Listeners.Format;
import Hub.Listeners.JoinLeave;
import Hub.Listeners.WorldProtect;
import Hub.ParkourManager.CenterParkour;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class CenterDirect extends JavaPlugin {
	
	
	
	public PluginDescriptionFile pdf;
	
		public void onEnable() {
		registerCmds();
		registerEvents();
		try {
			// The failure is caught so enabling still finishes with commands and listeners already
			// in place.
			loadConfig();
		} catch (Exception e) {
			e.printStackTrace();
			Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "[CenterHub] Error direct; "
			+ "failing to load config.yml, read errors above. "
					+ "(if you see no errors please contact the developr on spigot ASAP!)");
		}
		// send a message to console
		Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN +"[CenterHub] Plugin enabled.");
	}
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "[CenterHub] Plugin disabled.");
	}
	
	// Load the config.yml file directly
	public void loadConfig() {
		// copyDefaults(true) fills any keys missing from the loaded config with the defaults from
		// the jar's config.yml, and saveConfig then writes the merged result to disk.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	// Register all listeners
	public void registerEvents() {
		getServer().getPluginManager().registerEvents(new JoinLeave(), this);
		getServer().getPluginManager().registerEvents(new CenterParkour(), this);
		getServer().getPluginManager().registerEvents(new CommandsHide(), this);
		// This ToggleBuild is a different instance from the /togglebuild executor bound in
		// registerCmds; the two share build-mode state only because its map is static.
		getServer().getPluginManager().registerEvents(new ToggleBuild(), this);
		getServer().getPluginManager().registerEvents(new WorldProtect(), this);
		getServer().getPluginManager().registerEvents(new Format(), this);
	}
	// Register all commands
	public void registerCmds() {
		// Each command name must be declared in plugin.yml, otherwise getCommand returns null and
		// enabling stops here.
		getCommand("sethub").setExecutor(this);
		getCommand("togglebuild").setExecutor(new ToggleBuild());
		getCommand("centerhub").setExecutor(new CenterHub());
	}
	
// Set-up the sethub command so it saves the hub location to config.yml.
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			return true;
		}
		Player p = (Player) sender;
		// The non-short-circuit | still grants access if either permission is held; a sender
		// without permission, or one who passes arguments, falls through to false, which makes
		// Bukkit show the command's usage text.
		if (cmd.getName().equalsIgnoreCase("sethub") && ( p.hasPermission("centerhub.sethub") | p.getPlayer().hasPermission("centerhub.*"))) {
			if (args.length == 0) {
				// Setting the coordinates of hub
				this.getConfig().set("Chub.x", (int) p.getLocation().getX());
				this.getConfig().set("Chub.y", (int) p.getLocation().getY());
				this.getConfig().set("Chub.z", (int) p.getLocation().getZ());
				this.getConfig().set("Chub.yaw", p.getLocation().getYaw());
				this.getConfig().set("Chub.pitch", p.getLocation().getPitch());
				this.getConfig().set("Chub.world", p.getWorld().getName());
					// saving the coordinates to config
					saveConfig();
					// Reloading re-reads the file just written, so the in-memory config matches
					// disk.
					reloadConfig();
				// creating a message to confirm coordinates
				String setmsg = (this.getConfig().getString("Messages.hub-set"));
				// Every & becomes the section sign used for colour codes, so "&aHub set!" is sent
				// as "§aHub set!"; a missing key gives null here.
				setmsg = setmsg.replaceAll("&", "§");
				p.sendMessage(setmsg);
				return true;
				
			}
		}
		return false;
	}

}
