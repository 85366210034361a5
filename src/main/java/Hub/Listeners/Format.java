/*
 * Replaces normal chat with a custom line. At highest priority it fills the Messages.format
 * template with the sender's display name, message and world name. It then broadcasts the result
 * to the server and cancels the original event, so only the broadcast appears.
 */
package Hub.Listeners;

import Hub.CenterDirect;

import net.md_5.bungee.api.ChatColor;
import net.milkbowl.vault.chat.Chat;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Format implements Listener{
	
	Chat chat;
	AbstractEconomy eco;
	CenterDirect plugin = CenterDirect.getPlugin(CenterDirect.class);
	  
	@EventHandler(priority = EventPriority.HIGHEST)
	public void LPChatFormat(AsyncPlayerChatEvent e){
		
		//Player config
		Player p = e.getPlayer();
		String message = e.getMessage();
		String world = p.getWorld().getName();
	   
		//Messages config
		String format = this.plugin.getConfig().getString("Messages.format");
		// & is converted before the message is inserted, so a player's own & stays literal.
		format = format.replaceAll("&", "§");
		// replace, unlike replaceAll, treats both the placeholder and the inserted text literally,
		// so a $ or backslash in a name or message is copied as-is.
		format = format.replace("%displayname%", p.getDisplayName());
		format = format.replace("%message%", message);
		format = format.replace("%msg%", message);
		format = format.replace("%world%", world);
		e.setCancelled(true);
		Bukkit.getServer().broadcastMessage(format);
		e.setCancelled(true);
	}
	
	@SuppressWarnings("unused")
	private static String colorize(String s) {
		return s == null ? null : ChatColor.translateAlternateColorCodes('&', s);
	}

}
