// Stand-in for Bukkit's scheduler: a tick is 50 ms.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/**
 * Declares only one of Bukkit's many scheduler methods.
 */
public interface BukkitScheduler {
	int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);
}
