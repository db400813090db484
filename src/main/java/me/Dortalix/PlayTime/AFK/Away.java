package me.Dortalix.PlayTime.AFK;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

import me.Dortalix.PlayTime.Main;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Counts, per player UUID, how many check intervals passed in a row without chat, movement or
 * interaction.
 */
public class Away implements Listener {
	static Main plugin;
	private Map<UUID, Integer> afkPlayers;
	
	public Away(Main main) {
		plugin = main;
	}
	
//	Starts the repeating AFK check.
	public void start() {
//		initializes the map.
		afkPlayers = new ConcurrentHashMap<>();
		// The task period is afktime*60*20 ticks, e.g. 5 minutes gives 6000 ticks.
		int afktime = plugin.base.getConfig().getInt("afk.minutes"); 
		
//		Runs every X minutes, as specified in the config.
		new BukkitRunnable() {
			int current;
			
			@Override
			public void run() {
//				For each online player,
				for (Player player : Bukkit.getOnlinePlayers()) {
//				 if the player is already being tracked,
					 if (afkPlayers.containsKey(player.getUniqueId())) {
//						 Updates current with the current time in AFK.
						 current = afkPlayers.get(player.getUniqueId());
						 // A newly tracked player starts at 0, so time is removed only from the
						 // second idle check in a row onward.
						 current = current + 1;
						 player.sendMessage("current is " + current);
//					If the player is not tracked yet, set current to 0
					 } else {
						 current = 0;
					 }
//					If the player stayed idle for a full interval
					 if (current >= 1) {
//						 Remove X minutes from the Players playtime since they were AFK. (What ever is specified in config)
						 remove(player, afktime);
						 player.sendMessage("time should be removed.");
					 }
//					Store the updated value in the map.
					 afkPlayers.put(player.getUniqueId(), current);
				}
			}
		}.runTaskTimer(plugin, 0, (afktime*60)*20);
	}
	
	public void remove(Player player, int minutes) {
		// Stats are read from the first loaded world's stats folder, from a file named by the
		// player's UUID.
		File worldFolder = new File(Bukkit.getServer().getWorlds().get(0).getWorldFolder(), "stats");
		File playerStatistics = new File(worldFolder, player.getUniqueId() + ".json");
		if(playerStatistics.exists()) {
			JSONParser parser = new JSONParser();
			JSONObject jsonObject = null;
			JSONObject stats;
			JSONObject custom;
			
			try (FileReader reader = new FileReader(playerStatistics)) {
				jsonObject = (JSONObject) parser.parse(reader);
			} catch (ParseException e) {
				e.printStackTrace();
				return;
			} catch (IOException e) {
				Bukkit.getLogger().log(Level.WARNING, "Error while running PlayTime.", e);
				return;
			}
			
			// Pre-1.13 files hold a flat "stat.playOneMinute" key, while newer ones nest it under
			// "stats" and then "minecraft:custom". One minute is 1200 ticks, so 5 minutes is 6000.
			if (jsonObject.containsKey("stat.playOneMinute")) {
				long time = (long) jsonObject.get("stat.playOneMinute");
				time = time - (minutes*1200);
				jsonObject.put("stat.playOneMinute", time);
			} else {
				stats = (JSONObject) jsonObject.get("stats");
				custom = (JSONObject) stats.get("minecraft:custom");
				long time = (long) custom.get("minecraft:play_one_minute");
				time = time - (minutes*1200);
				custom.put("minecraft:play_one_minute", time);
			}
			try (FileWriter writer = new FileWriter(playerStatistics)) {
				writer.write(jsonObject.toJSONString());
			} catch (IOException e) {
				Bukkit.getLogger().log(Level.WARNING, "Error while running PlayTime.", e);
			}
		}
	}
	
//	If the player chats, consider them not afk.
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		// afkPlayers is null until start() runs, and the catch keeps events fired before then from
		// failing.
		try {
			afkPlayers.remove(e.getPlayer().getUniqueId());
		} catch (Exception ex) {
			return;
		}
	}
	
// 	If the player moves, consider them not AFK.	
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		try {
			afkPlayers.remove(e.getPlayer().getUniqueId());
		} catch (Exception ex) {
			return;
		}
	}
//	If the player interacts with something, consider them not AFK.
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		try {
			afkPlayers.remove(e.getPlayer().getUniqueId());
		} catch (Exception ex) {
			return;
		}
	}
	
	public boolean isPlayerAfkLongerThan(Player player, int intervals) {
		if (afkPlayers.getOrDefault(player.getUniqueId(), 0) >= intervals) {
			return true;
		} else {
			return false;
		}
	}
}
