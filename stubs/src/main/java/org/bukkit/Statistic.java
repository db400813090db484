// Stand-in for Bukkit's statistics.
package org.bukkit;

public enum Statistic {
	PLAY_ONE_MINUTE
}
