// Stand-in for the Bukkit server and its console, with a loopback profile service.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

import com.sun.net.httpserver.HttpServer;

public class Server implements CommandSender {
	public long ticks;
	public final Map<String, Command> commands = new HashMap<>();
	public final List<BukkitRunnable> tasks = new ArrayList<>();
	final Map<String, Player> online = new LinkedHashMap<>(), known = new HashMap<>();
	List<World> worlds;
	final PluginManager pluginManager = new PluginManager();
	final HttpServer profiles = HttpServer.create(new InetSocketAddress("localhost", 0), 0);

	public static void main(String[] args) throws Exception {
		new Server(new File(".")).run(new BufferedReader(new InputStreamReader(System.in)));
	}

	public Server(File folder) throws Exception {
		Bukkit.server = this;
		worlds = Arrays.asList(new World(new File(folder, "world")));
		// GET /<name> answers the id of a player who has joined, else 204 with no body.
		profiles.createContext("/", exchange -> {
			// Only players who have joined since this server was built can be found.
			Player player = known.get(exchange.getRequestURI().getPath().substring(1).toLowerCase());
			String body = player == null ? "" : "{\"id\":\"" + player.getUniqueId().toString().replace("-", "") + "\",\"name\":\"" + player.getName() + "\"}";
			exchange.sendResponseHeaders(player == null ? 204 : 200, player == null ? -1 : body.length());
			exchange.getResponseBody().write(body.getBytes());
			exchange.close();
		});
		profiles.start();
		System.setProperty("playtime.profiles", "http://localhost:" + profiles.getAddress().getPort() + "/");
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		// Each plugin.yml on the class path is loaded and enabled at once, rather than from jars
		// in a plugins folder.
		for (URL url : Collections.list(loader.getResources("plugin.yml"))) {
			Map<String, Object> yml = new Yaml().load(url.openStream());
			JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).newInstance();
			plugin.server = this;
			plugin.folder = new File(folder, "plugins/" + yml.get("name"));
			pluginManager.plugins.put((String) yml.get("name"), plugin);
			Map<String, Map<String, Object>> entries = (Map) yml.getOrDefault("commands", new HashMap<>());
			entries.forEach((name, entry) -> {
				Command command = new Command();
				command.usage = (String) entry.get("usage");
				commands.put(name, command);
				((List<String>) entry.getOrDefault("aliases", new ArrayList<>())).forEach(alias -> commands.put(alias, command));
			});
			plugin.onEnable();
		}
	}

	public List<World> getWorlds() {
		return worlds;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void sendMessage(String message) {
		System.out.println("[console] " + message);
	}

	public boolean hasPermission(String permission) {
		return true;
	}

	public void run(BufferedReader in) throws Exception {
		for (String line; (line = in.readLine()) != null;) {
			try {
				line(line.trim());
			} catch (Exception e) {
				e.printStackTrace(System.out);
			}
		}
		profiles.stop(0);
	}

	void line(String line) throws Exception {
		String[] words = line.split(" ", 3);
		Player player = words.length > 1 ? online.get(words[1].toLowerCase()) : null;
		switch (words[0]) {
		case "join":
			player = new Player(words[1], words.length > 2 ? words[2].split(" ") : new String[0]);
			online.put(words[1].toLowerCase(), player);
			known.putAll(online);
			System.out.println(player.getName() + " joined with UUID " + player.getUniqueId());
			break;
		case "quit":
			online.remove(words[1].toLowerCase());
			break;
		case "chat":
			if (words[2].startsWith("/")) {
				dispatch(player, words[2].substring(1));
				break;
			}
			// and on to the chat event.
		case "move":
		case "interact":
			PlayerEvent event = words[0].equals("chat") ? new AsyncPlayerChatEvent() : words[0].equals("move") ? new PlayerMoveEvent() : new PlayerInteractEvent();
			event.player = player;
			pluginManager.callEvent(event);
			break;
		case "tick":
			for (int i = Integer.parseInt(words[1]); i > 0; i--) {
				ticks++;
				for (BukkitRunnable task : new ArrayList<>(tasks)) {
					if (ticks >= task.next) {
						task.next += task.period;
						task.run();
					}
				}
			}
			break;
		default:
			dispatch(this, line.replaceFirst("^/", ""));
		}
	}

	void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		Command command = commands.get(words[0].toLowerCase());
		// tellraw prints its JSON argument raw to the named player, where Minecraft would render
		// the text component.
		if (words[0].equalsIgnoreCase("tellraw")) {
			online.get(words[1].toLowerCase()).sendMessage(line.split(" ", 3)[2]);
		} else if (command == null) {
			sender.sendMessage("Unknown command");
		} else if (!command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(command.usage.replace("<command>", words[0]));
		}
	}
}
