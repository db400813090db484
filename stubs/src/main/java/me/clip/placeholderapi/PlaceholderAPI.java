// Stand-in for the PlaceholderAPI plug-in: fills %player_name% only.
package me.clip.placeholderapi;

import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.java.JavaPlugin;

public class PlaceholderAPI extends JavaPlugin {

	public static String setPlaceholders(OfflinePlayer player, String text) {
		return text.replace("%player_name%", player.getName());
	}
}
