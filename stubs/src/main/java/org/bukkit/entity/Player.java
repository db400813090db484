// Stand-in for an online Bukkit player.
package org.bukkit.entity;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Statistic;
import org.bukkit.command.CommandSender;

public class Player extends OfflinePlayer implements CommandSender {
	final List<String> permissions;
	final long joined = Bukkit.getServer().ticks;

	public Player(String name, String... permissions) {
		super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()), name);
		this.permissions = Arrays.asList(permissions);
	}

	public void sendMessage(String message) {
		System.out.println("[" + getName() + "] " + message);
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public int getStatistic(Statistic statistic) {
		// Counts only the ticks since this join, not the saved total that Bukkit reports.
		return (int) (Bukkit.getServer().ticks - joined);
	}
}
