// Stand-in for Bukkit's event listener mark.
package org.bukkit.event;

public interface Listener {
}
