/*
 * Runs one game tick: moves live bolts, then raises players' weapon cooldown counters.
 */
package me.fwa.weapon;

import me.fwa.Plugin;
import me.fwa.projectile.Bolt;

public class WeaponTimer  implements Runnable{

	private final Plugin plugin;

	public WeaponTimer(Plugin plugin) {
		this.plugin = plugin;
	}

	@Override
	public void run() {
		Bolt.tickBolts();
		WeaponManager.tick();
	}
}
