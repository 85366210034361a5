// Stand-in for the Bukkit API's plugin manager: registers listeners' @EventHandler methods and
// calls them for events of their type, lowest priority first.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private static class Handler {
		final Listener listener;
		final Method method;
		final EventHandler annotation;

		Handler(Listener listener, Method method) {
			this.listener = listener;
			this.method = method;
			this.annotation = method.getAnnotation(EventHandler.class);
		}
	}

	private final List<Handler> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1
					&& Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
				handlers.add(new Handler(listener, m));
			}
		}
		handlers.sort(Comparator.comparing(h -> h.annotation.priority()));
	}

	/** A handler that throws is reported on the console, and the others still run. */
	public void callEvent(Event event) {
		for (Handler h : handlers) {
			if (h.method.getParameterTypes()[0].isInstance(event)) {
				try {
					h.method.invoke(h.listener, event);
				} catch (InvocationTargetException | IllegalAccessException e) {
					Throwable cause = e.getCause() != null ? e.getCause() : e;
					Bukkit.getConsoleSender().sendMessage("Could not pass " + event.getClass().getSimpleName()
							+ " to " + h.listener.getClass().getSimpleName() + ": " + cause);
				}
			}
		}
	}
}
