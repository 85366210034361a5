// Stand-in for the Bukkit API's kinds of player interaction.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_BLOCK, PHYSICAL
}
