// Stand-in for the Bukkit API's event base class; it also carries the cancelled flag that the
// Bukkit API's cancellable events have.
package org.bukkit.event;

public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
