/*
 * Enables the plugin by writing the default config first, then giving the playtime and admintime
 * commands their executors, and finally registering one Away instance as a listener and starting
 * it. The helpers below colour message text and fill its %player% and %time% placeholders.
 */
package me.Dortalix.PlayTime;

import java.util.UUID;

import me.Dortalix.PlayTime.AFK.Away;
import me.Dortalix.PlayTime.Commands.AdminCommand;
import me.Dortalix.PlayTime.Commands.Time;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
//	The plugin itself, whose config the commands use.
	public Main base = this;

	@Override
	public void onEnable() {
		set();
		getCommand("playtime").setExecutor(new Time(this));
		getCommand("admintime").setExecutor(new AdminCommand(this));
		Away away = new Away(this);
		getServer().getPluginManager().registerEvents(away, this);
		away.start();
	}

//	Writes the default config.yml when it is missing.
	public void set() {
		saveDefaultConfig();
	}

//	Turns & colour codes into Bukkit's.
	public String format(String text) {
		return ChatColor.translateAlternateColorCodes('&', text);
	}

	public boolean hasPAPI() {
		return getServer().getPluginManager().getPlugin("PlaceholderAPI") != null;
	}

	/**
	 * Each %player% becomes the online name and each %time% the formatted time that PlayTimeAPI
	 * gives for that player.
	 */
	public String replace(String text, Player player) {
		return text.replace("%player%", player.getName()).replace("%time%", PlayTimeAPI.getTime(player));
	}

	/**
	 * Offline form: the caller supplies the name, and the time is looked up by UUID.
	 */
	public String replaceOffline(String text, OfflinePlayer offline, UUID uuid, String name) {
		return text.replace("%player%", name).replace("%time%", PlayTimeAPI.getOfflineTime(uuid));
	}
}
