// Part of the stand-in for the Bukkit 1.8 server: a firework rocket; detonating it removes it.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftMetaItem;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

public class CraftFirework extends CraftEntity implements Firework {
	private FireworkMeta meta = new CraftMetaItem();

	public CraftFirework(Location location) {
		super(EntityType.FIREWORK, location);
	}

	@Override
	public FireworkMeta getFireworkMeta() {
		return (FireworkMeta) meta.clone();
	}

	@Override
	public void setFireworkMeta(FireworkMeta meta) {
		this.meta = (FireworkMeta) meta.clone();
	}

	@Override
	public void detonate() {
		remove();
	}
}
