/*
 * Customizes join and quit messages from config and sends players to a hub location on join,
 * respawn and death. Join and quit templates get § colour codes and %player%/%displayname%
 * substitution. Settings.Join and Settings.Leave choose whether the template replaces the default
 * message ("true"), suppresses it ("false") or leaves it alone (any other value). Each hub handler
 * builds the same Location from Chub.x/y/z/yaw/pitch and Chub.world, and it skips the teleport
 * when the world string contains "null".
 */
package Hub.Listeners;

import Hub.CenterDirect;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class JoinLeave implements Listener{


	CenterDirect plugin = CenterDirect.getPlugin(CenterDirect.class);
	
	
	//Join Setting...
	@EventHandler
	public void JoinSetting(PlayerJoinEvent e){
		
		Player p = e.getPlayer();
		String name = p.getName();
		String displayname = p.getDisplayName();
		
		//Custom Splash
		String joinmsg = this.plugin.getConfig().getString("JoinLeave.Joinmsg");
		joinmsg = joinmsg.replaceAll("&", "§");
		// %player% takes the account name, while %displayname% takes the display name, which may
		// carry colours or a nickname.
		joinmsg = joinmsg.replaceAll("%player%", name);
		joinmsg = joinmsg.replaceAll("%displayname%", displayname);
		// The comparison is an exact string match, so "True" falls through to the else branch and
		// the server's default join message stays.
		if(this.plugin.getConfig().getString("Settings.Join").equals("true")){
			e.setJoinMessage(joinmsg);
		}else if(this.plugin.getConfig().getString("Settings.Join").equals("false")){
			e.setJoinMessage(null);
		}else{
			return;
		}
			
 }
		
	//Leave Setting...
	@EventHandler
	public void LeaveSetting(PlayerQuitEvent e){
		
		Player p = e.getPlayer();
		String name = p.getName();
		String displayname = p.getDisplayName();
		
		//Custom Splash
		String leavemsg = this.plugin.getConfig().getString("JoinLeave.Leavemsg");
		leavemsg = leavemsg.replaceAll("&", "§");
		leavemsg = leavemsg.replaceAll("%player%", name);
		leavemsg = leavemsg.replaceAll("%displayname%", displayname);
		// This follows the same three-way rule as joining: "true" uses the template, "false"
		// removes the quit message, and anything else keeps the default.
		if(this.plugin.getConfig().getString("Settings.Leave").equals("true")){
			e.setQuitMessage(leavemsg);
		}else if(this.plugin.getConfig().getString("Settings.Leave").equals("false")){
			e.setQuitMessage(null);
		}else{
			return;
		}
		

 		
	}

	//CenterHub teleporter
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		
		// Any world value containing "null", such as the literal "null", turns off the hub
		// teleport.
		if (!plugin.getConfig().getString("Chub.world").contains("null")) {
			// Whole-number coordinates place the target on a block corner. For example, x=10, z=10
			// lands at 10.0,10.0 rather than at the block centre 10.5,10.5.
			int x = plugin.getConfig().getInt("Chub.x");
			int y = plugin.getConfig().getInt("Chub.y");
			int z = plugin.getConfig().getInt("Chub.z");
			int yaw = plugin.getConfig().getInt("Chub.yaw");
			int pitch = plugin.getConfig().getInt("Chub.pitch");
    
			String mundo = plugin.getConfig().getString("Chub.world");
			Location l = new Location(Bukkit.getWorld(mundo), x, y, z, yaw, pitch);
			e.getPlayer().teleport(l);
			}
		
		// For a first-time player this runs after the block above, so that player is sent to the
		// same location a second time.
		if ((!e.getPlayer().hasPlayedBefore()) && (!plugin.getConfig().getString("Chub.world").contains("null"))) {
			int x = plugin.getConfig().getInt("Chub.x");
			int y = plugin.getConfig().getInt("Chub.y");
			int z = plugin.getConfig().getInt("Chub.z");
			int yaw = plugin.getConfig().getInt("Chub.yaw");
			int pitch = plugin.getConfig().getInt("Chub.pitch");
     
			String mundo = plugin.getConfig().getString("Chub.world");
			Location l = new Location(Bukkit.getWorld(mundo), x, y, z, yaw, pitch);
			e.getPlayer().teleport(l);
			}
		}
	
	//CenterHub teleporter
	@EventHandler
	public void onrespawn(PlayerRespawnEvent e){
			
		if (!plugin.getConfig().getString("Chub.world").contains("null")) {
			int x = plugin.getConfig().getInt("Chub.x");
			int y = plugin.getConfig().getInt("Chub.y");
			int z = plugin.getConfig().getInt("Chub.z");
			int yaw = plugin.getConfig().getInt("Chub.yaw");
			int pitch = plugin.getConfig().getInt("Chub.pitch");
   
			String mundo = plugin.getConfig().getString("Chub.world");
			Location l = new Location(Bukkit.getWorld(mundo), x, y, z, yaw, pitch);
			// Setting the respawn location, rather than teleporting, lets the server place the
			// player at the hub as part of respawning.
			e.setRespawnLocation(l);
			}
			}
	
	//CenterHub teleporter on death
	@EventHandler
	public void onDeathEvent(PlayerDeathEvent e){
		Player p = e.getEntity();
		
		if (!plugin.getConfig().getString("Chub.world").contains("null")) {
			int x = plugin.getConfig().getInt("Chub.x");
			int y = plugin.getConfig().getInt("Chub.y");
			int z = plugin.getConfig().getInt("Chub.z");
			int yaw = plugin.getConfig().getInt("Chub.yaw");
			int pitch = plugin.getConfig().getInt("Chub.pitch");
   
			String mundo = plugin.getConfig().getString("Chub.world");
			Location l = new Location(Bukkit.getWorld(mundo), x, y, z, yaw, pitch);
			// This teleports the player while the death event is still being handled; the respawn
			// position is then set separately by onrespawn.
			p.teleport(l);
			
		}
		
	}
	
}
