/*
 * Per-player build mode plus the hub's protection rules. /togglebuild adds the sender to a static
 * map or removes them from it. Every listener below checks that map: players in it may place,
 * break, interact, drop and fight freely. For everyone else, placing and breaking are always
 * cancelled, while interactions with listed blocks, item drops and PvP follow true/false flags in
 * config.yml. The map is static, so the executor and listener instances created separately in
 * CenterDirect see the same players, and entries are dropped on quit.
 */
package Hub.Commands;

import Hub.CenterDirect;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class ToggleBuild implements CommandExecutor, Listener {
	/**
	 * Used as a set: key and value are the same Player, and only key presence is checked.
	 */
	public static HashMap<Player, Player> togglebuild = new HashMap<>();
	CenterDirect plugin = CenterDirect.getPlugin(CenterDirect.class);
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			return true;
		}
		Player p = (Player) sender;
		if (cmd.getName().equalsIgnoreCase("togglebuild")) {
			// Only centerhub.togglebuild is checked here; centerhub.* alone does not grant this
			// command.
			if (p.hasPermission("centerhub.togglebuild")) {
				// With any arguments, the permitted path falls through to return false, which
				// shows the usage text.
				if (args.length == 0) {
				if (!togglebuild.containsKey(p)) {
					togglebuild.put(p, p);
					p.sendMessage("§6§m(-)§8§m-------------------§6§m(-)§6");
					p.sendMessage("§7You have now §aenabled §7build!");
					p.sendMessage("§6§m(-)§8§m-------------------§6§m(-)§6");
					return true;
				}
				else if (togglebuild.containsKey(p)) {
					togglebuild.remove(p);
					p.sendMessage("§6§m(-)§8§m-------------------§6§m(-)§6");
					p.sendMessage("§7You have now §cdisabled §7build!");
					p.sendMessage("§6§m(-)§8§m-------------------§6§m(-)§6");
					return true;
				}
				}
			}
			else {
				String noperm = plugin.getConfig().getString("Messages.no-permission");
				noperm = noperm.replaceAll("&", "§");
				p.sendMessage(noperm);
				
				return true;
			}
		}
		return false;
	}
	/**
	 * HIGHEST runs after LOWEST through HIGH listeners, so this decision replaces theirs,
	 * including un-cancelling for build-mode players.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBuild(BlockPlaceEvent e) {
		Player p = e.getPlayer();
		if (togglebuild.containsKey(p)) {
			e.setCancelled(false);
			return;
		}
		else if (!togglebuild.containsKey(p)) {
			e.setCancelled(true);
			return;
		}
	}
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBreak(BlockBreakEvent e) {
		Player p = e.getPlayer();
		if (togglebuild.containsKey(p)) {
			e.setCancelled(false);
			return;
		}
		else if (!togglebuild.containsKey(p)) {
			e.setCancelled(true);
			return;
		}
	}
	@EventHandler
	public void togglebuildleave(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		// Removing a player who never enabled build mode is a no-op.
		togglebuild.remove(p);
	}
	//When a player without build mode interacts, block the interactions enabled in config.yml.
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// Only right-clicks on blocks are considered, so the clicked block is present.
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			Block block = e.getClickedBlock();
			Material mat = block.getType();
		if (!togglebuild.containsKey(p)) {
			// Blacklisted interactions list
			if (plugin.getConfig().getString("Settings.Interactions.chest").equals("true")) {
				if (mat == Material.CHEST) {
					e.setCancelled(true);
					return;
				}
			}
			else if (plugin.getConfig().getString("Settings.Interactions.chest").equals("false")) {
				if (mat == Material.CHEST) {
					e.setCancelled(false);
					return;
				}
			}
			if (plugin.getConfig().getString("Settings.Interactions.anvil").equals("true")) {
				if (mat == Material.ANVIL) {
					e.setCancelled(true);	
					return;
				}
				}
				else if (plugin.getConfig().getString("Settings.Interactions.anvil").equals("false")) {
					if (mat == Material.ANVIL) {
						e.setCancelled(false);
						return;
				}
				}
			
			if (plugin.getConfig().getString("Settings.Interactions.trapped-chest").equals("true")) {
				if (mat == Material.TRAPPED_CHEST) {
					e.setCancelled(true);
					return;
				}
			}
			else if (plugin.getConfig().getString("Settings.Interactions.trapped-chest").equals("false")) {
				if (mat == Material.TRAPPED_CHEST) {
					e.setCancelled(false);
					return;
				}
				}
			if (plugin.getConfig().getString("Settings.Interactions.crafting-table").equals("true")) {
				// WORKBENCH is this API's material name for the crafting table.
				if (mat == Material.WORKBENCH) {
					e.setCancelled(true);
					return;
				}
			}
			else if (plugin.getConfig().getString("Settings.Interactions.crafting-table").equals("false")) {
				if (mat == Material.WORKBENCH) {
					e.setCancelled(false);
					return;
				}
				}
			if (plugin.getConfig().getString("Settings.Interactions.hopper").equals("true")) {
				if (mat == Material.HOPPER) {
					e.setCancelled(true);
					return;
				}
			}
			else if (plugin.getConfig().getString("Settings.Interactions.hopper").equals("false")) {
				if (mat == Material.HOPPER) {
					e.setCancelled(false);
					return;
				}
				}
			// Checking if fence gates, doors, and trapped doors are allowed in config.yml
			if (plugin.getConfig().getString("Settings.Interactions.fence-gate").equals("true")) {
				if (mat == Material.FENCE_GATE) {
					e.setCancelled(true);
					return;
				}
			}
			else if (plugin.getConfig().getString("Settings.Interactions.fence-gate").equals("false")) {
				if (mat == Material.FENCE_GATE) {
					e.setCancelled(false);
					return;
				}
				}
			if (plugin.getConfig().getString("Settings.Interactions.doors").equals("true")) {
				// Seven door materials are listed; IRON_DOOR_BLOCK is the placed iron door, as
				// opposed to the item.
				if (mat == Material.WOODEN_DOOR | mat == Material.ACACIA_DOOR | mat == Material.BIRCH_DOOR | 
						mat == Material.DARK_OAK_DOOR | mat == Material.SPRUCE_DOOR | mat == Material.IRON_DOOR_BLOCK 
						| mat == Material.JUNGLE_DOOR) {
					e.setCancelled(true);
					return;
				}
			}
			else if (plugin.getConfig().getString("Settings.Interactions.doors").equals("false")) {
				if (mat == Material.WOODEN_DOOR | mat == Material.ACACIA_DOOR | mat == Material.BIRCH_DOOR | 
						mat == Material.DARK_OAK_DOOR | mat == Material.SPRUCE_DOOR | mat == Material.IRON_DOOR_BLOCK 
						| mat == Material.JUNGLE_DOOR) {
					e.setCancelled(false);
					return;
				}
				}
			if (plugin.getConfig().getString("Settings.Interactions.trapped-doors").equals("true")) {
				if (mat == Material.TRAP_DOOR | mat == Material.IRON_TRAPDOOR) {
					e.setCancelled(true);
					return;
				}
			}
			else if (plugin.getConfig().getString("Settings.Interactions.trapped-doors").equals("false")) {
				if (mat == Material.TRAP_DOOR | mat == Material.IRON_TRAPDOOR) {
					e.setCancelled(false);
					return;
				}
				}
			}
		else if (togglebuild.containsKey(p)) {
			// Build-mode players get their click un-cancelled even if another listener cancelled
			// it first.
			e.setCancelled(false);
		}
		}
	}

	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		Player p = e.getPlayer();
		if (togglebuild.containsKey(p)) {
			e.setCancelled(false);
			return;
		}
		else if (!togglebuild.containsKey(p)) {
			// A drop-items value of "true" means drops are blocked and the player is told why.
			if (plugin.getConfig().getString("Settings.drop-items").equals("true")) {
				String itemdrop = (plugin.getConfig().getString("Messages.message-drop-item"));
				itemdrop = itemdrop.replaceAll("&", "§");
				p.sendMessage(itemdrop);
				e.setCancelled(true);
				return;
				}
				else if (plugin.getConfig().getString("Settings.drop-items").equals("false")) {
				e.setCancelled(false);
				}
				}
				}
	//PVP
	@EventHandler
	public void onPvP(EntityDamageByEntityEvent e) {
		// Only player-versus-player damage is handled here
		if (!(e.getEntity() instanceof Player) || !(e.getDamager() instanceof Player)) {
			// Mob attacks and projectile hits return here, since for an arrow the damager is the
			// arrow entity and not a player.
			return;
		}
		Player p = (Player) e.getEntity(); 
		Player damager = (Player) e.getDamager();
		// Damage is allowed when either the victim or the attacker is in build mode.
		if (togglebuild.containsKey(p) | togglebuild.containsKey(damager)) {
			e.setCancelled(false);
			return;
			}
		
		else if (!(togglebuild.containsKey(p) | togglebuild.containsKey(damager))) {
			if (plugin.getConfig().getString("Settings.pvp-disabled").equals("true")) {
				String pvpmsg = (plugin.getConfig().getString("Messages.message-pvp"));
				pvpmsg = pvpmsg.replaceAll("&", "§");
				// The PvP message goes to the victim, not to the attacker.
				p.sendMessage(pvpmsg);
				e.setCancelled(true);
				return;
			}
			else if (plugin.getConfig().getString("Settings.pvp-disabled").equals("false")) {
				
				e.setCancelled(false);
			}
		}	
						}
		
	}
