// Part of the stand-in for the Bukkit 1.8 server: runs tasks on server ticks; the server ticks only when told to.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final List<long[]> times = new ArrayList<long[]>();
	private final List<Runnable> tasks = new ArrayList<Runnable>();
	private long now;

	/** A delay under one tick runs on the next tick; a period of 0 runs once. */
	public void runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		times.add(new long[] { now + Math.max(1, delay), period });
		tasks.add(task);
	}

	public void runTaskLater(Plugin plugin, Runnable task, long delay) {
		runTaskTimer(plugin, task, delay, 0);
	}

	public void tick() {
		now++;
		for (int i = 0; i < tasks.size(); i++) {
			long[] time = times.get(i);
			if (time[0] > now) {
				continue;
			}
			Runnable task = tasks.get(i);
			if (time[1] > 0) {
				time[0] += time[1];
			} else {
				times.remove(i);
				tasks.remove(i--);
			}
			try {
				task.run();
			} catch (Throwable t) {
				Bukkit.getServer().error(t);
			}
		}
	}
}
