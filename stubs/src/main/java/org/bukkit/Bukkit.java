// Stand-in for Bukkit's static entry to the server.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static String getVersion() {
		return "git-Stand-in (MC: " + System.getProperty("mc.version", "1.14.4") + ")";
	}

	public static Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.online.values();
	}

	public static Player getPlayerExact(String name) {
		return server.online.get(name.toLowerCase());
	}

	/**
	 * Only names that match in full are found here, unlike Bukkit's getPlayer, which also accepts
	 * a unique name prefix.
	 */
	public static Player getPlayer(String name) {
		return getPlayerExact(name);
	}

	public static OfflinePlayer getOfflinePlayer(UUID id) {
		for (Player player : server.known.values()) {
			if (player.getUniqueId().equals(id)) {
				return player;
			}
		}
		return new OfflinePlayer(id, null);
	}

	public static CommandSender getConsoleSender() {
		return server;
	}

	public static void dispatchCommand(CommandSender sender, String line) {
		server.dispatch(sender, line);
	}
}
