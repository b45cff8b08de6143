// Part of the stand-in for the Bukkit 1.8 server: a projectile hits a block or an entity.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class ProjectileHitEvent extends EntityEvent {
	public ProjectileHitEvent(Entity projectile) {
		super(projectile);
	}
}
