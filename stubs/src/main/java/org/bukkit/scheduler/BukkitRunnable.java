// Stand-in for Bukkit's repeating task, run on the server's tick clock.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	public long next, period;

	/**
	 * Returns no BukkitTask, unlike Bukkit.
	 */
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		this.next = plugin.getServer().ticks + delay;
		this.period = period;
		plugin.getServer().tasks.add(this);
	}
}
