// Stand-in for the Bukkit API's marker interface for event listeners.
package org.bukkit.event;

public interface Listener {
}
