package me.Dortalix.PlayTime;

import java.util.UUID;

import me.Dortalix.PlayTime.Stats.Statistics;
import me.Dortalix.PlayTime.Time.TimeFormat;

import org.bukkit.Bukkit;
import org.bukkit.Statistic;
import org.bukkit.entity.Player;

public class PlayTimeAPI {

//	Get playtime for online players.
	public static String getTime(Player player) {
		// On 1.13 and 1.14 the live server statistic is read; other versions read stored stats.
		// Dividing by 20 turns ticks into seconds, e.g. 72000 ticks is 3600 seconds.
		if (Bukkit.getVersion().contains("1.13") || Bukkit.getVersion().contains("1.14")) {
			return TimeFormat.getTime(player.getStatistic(Statistic.PLAY_ONE_MINUTE) / 20);
		} else {
			return TimeFormat.getTime(Statistics.getPlayerStatistic(player.getUniqueId(), "PLAYTIME") / 20L);
		}
	}

//	Get playtime for offline players.
	public static String getOfflineTime(UUID playerUUID) {
		// The stored statistic is in ticks, so 20 ticks make one second.
		return TimeFormat.getTime(Statistics.getPlayerStatistic(playerUUID, "PLAYTIME") / 20L);
	}

//	When console calls playtime/pt, their playtime will be the uptime of the server.
	public static String getUptime() {
		return TimeFormat.Uptime();
	}
	
}
