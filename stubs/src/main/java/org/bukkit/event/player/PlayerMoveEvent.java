// Stand-in for Bukkit's event of a player who moves.
package org.bukkit.event.player;

public class PlayerMoveEvent extends PlayerEvent {
}
