// Stand-in for Bukkit's event of a player.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerEvent {
	public Player player;

	public Player getPlayer() {
		return player;
	}
}
