/*
 * Answers the playtime command and its aliases playt and pt by sending each line of the configured
 * playtime.message list. With no arguments it shows the sender's own lines, or server uptime for
 * the console. With arguments it needs pt.others, then either reloads the config and calls
 * plugin.set, or shows lines for the named player. An exact online name goes through
 * plugin.replace; any other name goes through a UUID lookup and plugin.replaceOffline.
 */
package me.Dortalix.PlayTime.Commands;

import java.util.List;
import java.util.UUID;

import me.Dortalix.PlayTime.Main;
import me.Dortalix.PlayTime.Stats.UUIDFetcher;
import me.Dortalix.PlayTime.Time.TimeFormat;
import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.json.simple.JSONObject;

public class Time implements CommandExecutor {

	/**
	 * Static, so every instance shares the Main passed to the most recently constructed one.
	 */
	static Main plugin;
	public Time(Main instance) {
		plugin = instance;
    }
	public boolean onCommand(CommandSender sender, Command cmd, String cmdL,
			String[] args) {
		// The alias label is matched rather than cmd.getName(), so only these three spellings are
		// handled here.
		if (cmdL.equalsIgnoreCase("playtime") || cmdL.equalsIgnoreCase("playt") || cmdL.equalsIgnoreCase("pt")) {
			if (sender.hasPermission("pt.use")) {
				if (args.length == 0) {
					/*Live*/
					if (!(sender instanceof Player)){
						sender.sendMessage(plugin.format("&cThe console has been up for... " + TimeFormat.Uptime()));
						return true;
					}
					Player player = (Player) sender;
					List<String> list = plugin.base.getConfig().getStringList("playtime.message");
					for (String str : list){
						if (plugin.hasPAPI()) {
			        		str = PlaceholderAPI.setPlaceholders(player, str);
			        	}
			        	// A line containing {"text": is treated as raw JSON and run as a console
			        	// tellraw so its components render; continue skips the plain send for that
			        	// line.
			        	if (str.indexOf("{\"text\":") != -1){
		                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "tellraw " + player.getName() + " " + plugin.replace(str, player));
		                    continue;
		        	    }
						player.sendMessage(plugin.format(plugin.replace(str, player)));
					}
					return true;
				} else if (args.length >= 1){
					// This check comes before reload, so reloading also requires pt.others.
					if (!sender.hasPermission("pt.others")){
						sender.sendMessage(plugin.format(plugin.base.getConfig().getString("prefix") +" "+ plugin.base.getConfig().getString("messages.noPermission")));
						return true;
					}

					/*Reload*/
					if (args[0].equalsIgnoreCase("reload")) {
						plugin.base.reloadConfig();
						sender.sendMessage(plugin.format("&a&lConfiguration reloaded!"));
						plugin.set();
						return true;
					}
					/*Others player*/
					Player targ = Bukkit.getPlayer(args[0]);
					OfflinePlayer offline = null;
					UUID target = null;
					// Only an exact online name avoids the lookup; a partial match found by
					// getPlayer alone still takes the offline path.
					Player exact = Bukkit.getPlayerExact(args[0]);
					if (exact == null){
						// Any exception from the UUID lookup or from getOfflinePlayer is reported
						// as player-not-found.
						try {
							target = UUIDFetcher.getUUID(args[0]);
							offline = Bukkit.getOfflinePlayer(target);
						} catch (Exception e){
							sender.sendMessage(plugin.format(plugin.base.getConfig().getString("prefix") +" "+ plugin.base.getConfig().getString("messages.player-not-found")));
							return true;
						}
						List<String> list = plugin.base.getConfig().getStringList("playtime.message");
						for (String str : list){
							if (plugin.hasPAPI()) {
				        		str = PlaceholderAPI.setPlaceholders(offline, str);
				        	}
				        	// tellraw needs a player name to target, so a console sender gets JSON
				        	// lines through the plain path below.
				        	if (str.indexOf("{\"text\":") != -1 && sender instanceof Player){
				        			Player player = (Player) sender;
			                    // The typed name is JSON-escaped here because it is placed inside
			                    // raw JSON; the plain path below uses it unescaped.
			                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "tellraw " + player.getName() + " " + plugin.replaceOffline(str, offline, target, JSONObject.escape(args[0])));
			                    continue;
				        	}
							sender.sendMessage(plugin.format(plugin.replaceOffline(str, offline, target, args[0])));
						}
						return true;
					}
					List<String> list = plugin.base.getConfig().getStringList("playtime.message");
					for (String str : list){
						if (plugin.hasPAPI()) {
			        		str = PlaceholderAPI.setPlaceholders(targ, str);
			        	}
						if (str.indexOf("{\"text\":") != -1 && sender instanceof Player){
	                    	Player player = (Player) sender;
	                    	Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "tellraw " + player.getName() + " " + plugin.replace(str, targ));
	                    	continue;
		        	    }
						sender.sendMessage(plugin.format(plugin.replace(str, targ)));
					}
					return true;
				}
			}else {
				sender.sendMessage(plugin.format(plugin.base.getConfig().getString("prefix") +" "+ plugin.base.getConfig().getString("messages.noPermission")));
				return true;
			}
		}
		// Reached only for a label other than the three aliases.
		return false;
	}
}
