// Part of the stand-in for the Bukkit 1.8 server: a firework's effects.
package org.bukkit.inventory.meta;

import org.bukkit.FireworkEffect;

public interface FireworkMeta extends ItemMeta {
	void addEffect(FireworkEffect effect);
}
