// The stand-in server: it does the host's part and no more. It reads plugin.yml from the
// classpath, creates the main class it names in plugins/<name>/ and calls onEnable, then reads one
// action a line from standard input (see README.md) and prints what players and the console see.
// At "stop" or at the end of input it calls onDisable.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Bukkit's Server is an interface that the host supplies; here it is a class that main or a test
 * builds, and it loads and enables the plug-in itself.
 */
public class Server {
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final Set<String> joined = new HashSet<>();
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			print("[console] " + message);
		}

		public boolean hasPermission(String node) {
			return true;
		}
	};
	private final JavaPlugin plugin;

	/** Loads and enables the plug-in, with its data folder under workDir. */
	public Server(File workDir, PrintStream out) throws Exception {
		this.out = out;
		Bukkit.setServer(this);
		PluginDescriptionFile pdf;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
			pdf = new PluginDescriptionFile(in);
		}
		File dataFolder = new File(workDir, "plugins/" + pdf.getName());
		dataFolder.mkdirs();
		plugin = JavaPlugin.load(pdf, dataFolder);
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		Server server = new Server(new File("."), out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && server.run(line)) {
		}
		server.stop();
	}

	public void stop() {
		plugin.onDisable();
	}

	/** Carries out one action; false at "stop". An error prints one line and the server goes on. */
	public boolean run(String line) {
		String[] w = line.trim().split(" ", 3);
		try {
			switch (w[0]) {
			case "": break;
			case "stop": return false;
			case "join": join(w[1]); break;
			case "quit": {
				Player p = player(w[1]);
				PlayerQuitEvent e = call(new PlayerQuitEvent(p, p.getName() + " left the game"));
				if (e.getQuitMessage() != null) {
					broadcastMessage(e.getQuitMessage());
				}
				players.remove(p.getName());
				break;
			}
			case "perm": player(w[1]).addPermission(w[2]); break;
			case "tp": {
				String[] a = w[2].split(" ");
				player(w[1]).setLocation(new Location(world(a[0]), Double.parseDouble(a[1]), Double.parseDouble(a[2]),
						Double.parseDouble(a[3]), Float.parseFloat(a[4]), Float.parseFloat(a[5])));
				break;
			}
			case "say": say(player(w[1]), w[2]); break;
			case "console": dispatch(console, line.trim().substring("console ".length())); break;
			case "place": Material.valueOf(w[2]); cancelled(w[0], new BlockPlaceEvent(player(w[1]))); break;
			case "break": Material.valueOf(w[2]); cancelled(w[0], new BlockBreakEvent(player(w[1]))); break;
			case "click": cancelled(w[0], new PlayerInteractEvent(player(w[1]), Action.RIGHT_CLICK_BLOCK, new Block(Material.valueOf(w[2])))); break;
			case "step": cancelled(w[0], new PlayerInteractEvent(player(w[1]), Action.PHYSICAL, new Block(Material.valueOf(w[2])))); break;
			case "drop": cancelled(w[0], new PlayerDropItemEvent(player(w[1]))); break;
			case "hit": cancelled(w[0], new EntityDamageByEntityEvent(player(w[1]), player(w[2]))); break;
			case "hunger": print(w[1] + " food level " + call(new FoodLevelChangeEvent(Integer.parseInt(w[2]))).getFoodLevel()); break;
			case "fly": {
				Player p = player(w[1]);
				if (!call(new PlayerToggleFlightEvent(p)).isCancelled()) {
					p.setFlying(!p.isFlying());
				}
				print(p.getName() + " flying " + p.isFlying());
				break;
			}
			case "die": call(new PlayerDeathEvent(player(w[1]))); break;
			case "respawn": {
				Player p = player(w[1]);
				p.setLocation(call(new PlayerRespawnEvent(p, spawn())).getRespawnLocation());
				print(p.getName() + " respawned at " + p.getLocation());
				break;
			}
			case "where": print(w[1] + " is at " + player(w[1]).getLocation()); break;
			default: throw new IllegalArgumentException("unknown action " + w[0]);
			}
		} catch (RuntimeException e) {
			print("error: " + (e instanceof IndexOutOfBoundsException ? "missing arguments" : e.getMessage()));
		}
		return true;
	}

	private void join(String name) {
		Player p = new Player(name, !joined.add(name), spawn());
		players.put(name, p);
		PlayerJoinEvent e = call(new PlayerJoinEvent(p, name + " joined the game"));
		if (e.getJoinMessage() != null) {
			broadcastMessage(e.getJoinMessage());
		}
	}

	private void say(Player p, String text) {
		if (text.startsWith("/")) {
			if (!call(new PlayerCommandPreprocessEvent(p, text)).isCancelled()) {
				dispatch(p, text.substring(1));
			}
		} else if (!call(new AsyncPlayerChatEvent(p, text)).isCancelled()) {
			// Bukkit builds the chat line from the event's format, which listeners can change, and
			// sends it to the recipients; this stub has no format and always prints <name> text.
			broadcastMessage("<" + p.getName() + "> " + text);
		}
	}

	private void dispatch(CommandSender sender, String text) {
		String[] parts = text.split(" ");
		Command cmd = plugin.getCommand(parts[0]);
		if (cmd == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else {
			cmd.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
		}
	}

	private <E extends Event> E call(E event) {
		pluginManager.callEvent(event);
		return event;
	}

	private void cancelled(String action, Event event) {
		print(action + (call(event).isCancelled() ? " cancelled" : " allowed"));
	}

	private Player player(String name) {
		Player p = players.get(name);
		if (p == null) {
			throw new IllegalArgumentException("no player " + name + " online");
		}
		return p;
	}

	/** Where players join and, unless a listener says otherwise, respawn. */
	private Location spawn() {
		return new Location(world("world"), 0, 64, 0, 0, 0);
	}

	private World world(String name) {
		return worlds.computeIfAbsent(name, World::new);
	}

	public void print(String line) {
		out.println(line);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	/**
	 * Bukkit's broadcastMessage sends to each recipient and returns how many there were; this stub
	 * returns nothing and prints one [broadcast] line.
	 */
	public void broadcastMessage(String message) {
		print("[broadcast] " + message);
	}
}
