// Stand-in for Bukkit's event of a player who chats.
package org.bukkit.event.player;

public class AsyncPlayerChatEvent extends PlayerEvent {
}
