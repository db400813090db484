// Stand-in for a Bukkit player who may be offline.
package org.bukkit;

import java.util.UUID;

public class OfflinePlayer {
	final UUID id;
	final String name;

	public OfflinePlayer(UUID id, String name) {
		this.id = id;
		this.name = name;
	}

	public UUID getUniqueId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
