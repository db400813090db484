/*
 * Reads a player's play time in ticks from the first loaded world's stats/<uuid>.json. It accepts
 * either the flat stat.playOneMinute key or the nested stats, minecraft:custom,
 * minecraft:play_one_minute path. A missing file gives 0, and so does any failure to read, parse
 * or find the value, which is also logged as a warning.
 */
package me.Dortalix.PlayTime.Stats;

import java.io.File;
import java.io.FileReader;
import java.util.UUID;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class Statistics {

//	Reads the play time in ticks ("PLAYTIME") from the player's stats file, as Away.remove does.
	public static long getPlayerStatistic(UUID uuid, String statistic) {
		File playerStatistics = new File(Bukkit.getServer().getWorlds().get(0).getWorldFolder(), "stats/" + uuid + ".json");
		if (!playerStatistics.exists()) {
			return 0;
		}
		try (FileReader reader = new FileReader(playerStatistics)) {
			JSONObject jsonObject = (JSONObject) new JSONParser().parse(reader);
			if (jsonObject.containsKey("stat.playOneMinute")) {
				return (long) jsonObject.get("stat.playOneMinute");
			}
			JSONObject custom = (JSONObject) ((JSONObject) jsonObject.get("stats")).get("minecraft:custom");
			// json-simple parses whole numbers as Long, and both casts rely on that.
			return (long) custom.get("minecraft:play_one_minute");
		} catch (Exception e) {
			Bukkit.getLogger().log(Level.WARNING, "Error while running PlayTime.", e);
			return 0;
		}
	}
}
