// Stand-in for the Bukkit API's online player; what the player is shown goes to the stand-in
// server's output as "[NAME] text".
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/**
 * Bukkit's Player is an interface; this stub is a class that holds its own permissions.
 */
public class Player implements CommandSender, Entity, OfflinePlayer {
	private final String name;
	private final boolean playedBefore;
	private final Set<String> permissions = new HashSet<>();
	private Location location;
	private boolean flying;

	public Player(String name, boolean playedBefore, Location location) {
		this.name = name;
		this.playedBefore = playedBefore;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	public Player getPlayer() {
		return this;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + name + "] " + message);
	}

	public void addPermission(String node) {
		permissions.add(node);
	}

	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	/** Moves the player with no event. */
	public void setLocation(Location location) {
		this.location = location;
	}

	/**
	 * Bukkit fires a PlayerTeleportEvent here; this stub just moves the player and prints the
	 * move.
	 */
	public boolean teleport(Location location) {
		this.location = location;
		Bukkit.getServer().print(name + " teleported to " + location);
		return true;
	}

	public boolean isFlying() {
		return flying;
	}

	public void setFlying(boolean flying) {
		this.flying = flying;
	}
}
