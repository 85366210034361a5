/*
 * Cancels a player's command when its text, minus the leading slash, exactly matches an entry in
 * the BlockedCmds list, unless the player holds a bypass permission.
 */
package Hub.Listeners;

import Hub.CenterDirect;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CommandsHide
implements Listener
{
	CenterDirect plugin = CenterDirect.getPlugin(CenterDirect.class);

	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent e) {
		// Matching is on the whole line, so the entry "plugins" blocks "/plugins" but not
		// "/plugins x".
		if (plugin.getConfig().getStringList("BlockedCmds").contains(e.getMessage().substring(1))) {
			if ((!e.getPlayer().hasPermission("centerhub.blockedcmds.bypass")) && (!e.getPlayer().hasPermission("centerhub.*"))) {
				String setblockmsg = this.plugin.getConfig().getString("Messages.blockedmsg");
				setblockmsg = setblockmsg.replaceAll("&", "§");
				e.getPlayer().sendMessage(setblockmsg);
				e.setCancelled(true);
			}
			else {
				e.setCancelled(false);
			}
		}
	}
}
