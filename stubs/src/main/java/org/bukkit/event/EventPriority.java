// Stand-in for the Bukkit API's event priorities, in the order the handlers run.
package org.bukkit.event;

public enum EventPriority {
	NORMAL, HIGHEST
}
