// Stand-in for Bukkit's event of a player who interacts.
package org.bukkit.event.player;

public class PlayerInteractEvent extends PlayerEvent {
}
