// Part of the stand-in for the Bukkit 1.8 server: an entity is spawned.
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.entity.Entity;

public class EntitySpawnEvent extends EntityEvent {
	public EntitySpawnEvent(Entity entity) {
		super(entity);
	}

	public Location getLocation() {
		return getEntity().getLocation();
	}
}
