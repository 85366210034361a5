/*
 * Tracks which players are on a parkour run in an in-memory list. Stepping on a block of the
 * configured start type adds the player, and a player already in the list restarts the run.
 * Stepping on the finish type removes the player with a success message, or scolds them if they
 * never started. Turning flight on, dying or quitting drops a player from the list.
 */
package Hub.ParkourManager;

import Hub.CenterDirect;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;

public class CenterParkour implements Listener {

	/**
	 * The list holds Player objects; quit handling removes them, so departed players do not stay
	 * listed.
	 */
	ArrayList<Player> parkour = new ArrayList<>();
	
	//Plugin instance
	CenterDirect plugin = CenterDirect.getPlugin(CenterDirect.class);
	
	//Parkour start
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		
		//Plate check...
		if(e.getAction().equals(Action.PHYSICAL) && e.getClickedBlock().getType() == Material.valueOf(this.plugin.getConfig().getString("Parkour.startblock").toUpperCase())) {
			if(parkour.contains(p)) {
				parkour.remove(p);
				parkour.add(p);
				p.sendMessage(ChatColor.GREEN + "Parkour reseted!" + " GO...");
			}else {
				parkour.add(p);
				p.sendMessage(ChatColor.GREEN + "Lets parkour!");
			}
			
			//Parkour finish
		}else if(e.getAction().equals(Action.PHYSICAL) && e.getClickedBlock().getType() == Material.valueOf(this.plugin.getConfig().getString("Parkour.finishblock").toUpperCase())) {
			if(parkour.contains(p)){
				parkour.remove(p);
				p.sendMessage(ChatColor.GREEN + "YOU DID IT!" + " WELDONE...");
			}else {
				p.sendMessage(ChatColor.RED + "Go back and do it the right way!");
			}
		}
		
	}
	
	//Parkour flight check
	@EventHandler
	public void onFlight(PlayerToggleFlightEvent e) {
		Player p = e.getPlayer();
		// The event fires before the change, so p.isFlying() gives the old state. A tracked player
		// who is not flying is turning flight on and fails the run.
		if(p.isFlying() && parkour.contains(p)) {
			return;
		}else if(!p.isFlying() && parkour.contains(p)) {
			parkour.remove(p);
			p.sendMessage(ChatColor.RED + "Parkour failed! Don't cheat...");
		}
	}
	
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		Player p = e.getEntity();
		if(parkour.contains(p)) {
			parkour.remove(p);
		}else {
			return;
		}
	}
	
	@EventHandler
	public void onLeave(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		if(parkour.contains(p)) {
			parkour.remove(p);
		}else {
			return;
		}
	}
}
