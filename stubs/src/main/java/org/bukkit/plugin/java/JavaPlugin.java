// Stand-in for the Bukkit API's JavaPlugin: the loaded instance, its data folder, its config.yml
// (with the bundled config.yml as defaults) and the commands that plugin.yml declares.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Loads the plug-in class that plugin.yml names, records its data folder and declared commands,
 * and builds config.yml over the bundled defaults on first use.
 */
public abstract class JavaPlugin implements CommandExecutor {
	private static JavaPlugin loaded;
	private File dataFolder;
	private FileConfiguration config;
	private final Map<String, Command> commands = new LinkedHashMap<>();

	/** Creates the main class that plugin.yml names, as the server does before onEnable. */
	public static JavaPlugin load(PluginDescriptionFile pdf, File dataFolder) throws ReflectiveOperationException {
		JavaPlugin plugin = (JavaPlugin) Class.forName(pdf.getMain()).getDeclaredConstructor().newInstance();
		plugin.dataFolder = dataFolder;
		for (Map.Entry<String, Map<String, Object>> c : pdf.getCommands().entrySet()) {
			Object usage = c.getValue() == null ? null : c.getValue().get("usage");
			plugin.commands.put(c.getKey(), new Command(c.getKey(), usage == null ? null : usage.toString()));
		}
		loaded = plugin;
		return plugin;
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
		// Gives whichever plug-in was loaded last, or null if none, cast to clazz; Bukkit instead
		// looks up the plug-in that provides clazz.
		return clazz.cast(loaded);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public Command getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = new FileConfiguration();
		File file = new File(dataFolder, "config.yml");
		try (InputStream bundled = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			if (bundled != null) {
				FileConfiguration defaults = new FileConfiguration();
				defaults.load(bundled);
				config.setDefaults(defaults);
			}
			if (file.exists()) {
				try (InputStream in = new FileInputStream(file)) {
					config.load(in);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			// Throws here, whereas Bukkit logs a save failure and carries on.
			throw new UncheckedIOException(e);
		}
	}
}
