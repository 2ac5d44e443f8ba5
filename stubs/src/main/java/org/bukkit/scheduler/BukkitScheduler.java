// Stand-in for the Bukkit API, not the real one: runs each task on the tick it is due.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final List<Runnable> tasks = new ArrayList<>();
	private final List<long[]> dueAndPeriod = new ArrayList<>();
	private long tick;

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		return scheduleSyncRepeatingTask(plugin, task, delay, 0);
	}

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.add(task);
		dueAndPeriod.add(new long[] {tick + Math.max(delay, 1), period});
		return tasks.size();
	}

	public void cancelTask(int id) {
		if (id > 0) {
			dueAndPeriod.get(id - 1)[0] = 0;
		}
	}

	/**
	 * Time moves only when tick is called, not with a running server as in Bukkit.
	 */
	public void tick() {
		tick++;
		for (int i = 0; i < tasks.size(); i++) {
			long[] times = dueAndPeriod.get(i);
			if (times[0] == tick) {
				tasks.get(i).run();
				times[0] += times[1];
			}
		}
	}
}
