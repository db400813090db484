package me.Dortalix.PlayTime.Time;

import java.lang.management.ManagementFactory;

public class TimeFormat {

//	Formats seconds as e.g. "1d 2h 3m 4s", leaving out the leading units that are zero.
	public static String getTime(long seconds) {
		long[] values = {seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60};
		String time = "";
		for (int i = 0; i < 4; i++) {
			// Once a unit shows, every smaller one follows, and seconds always show: 0 gives "0s",
			// 3600 gives "1h 0m 0s".
			if (!time.isEmpty() || values[i] > 0 || i == 3) {
				time += values[i] + "" + "dhms".charAt(i) + " ";
			}
		}
		return time.trim();
	}

//	The uptime of the server's JVM.
	public static String Uptime() {
		return getTime(ManagementFactory.getRuntimeMXBean().getUptime() / 1000);
	}
}
