// Part of the stand-in for the Bukkit 1.8 server: an arrow that flies straight along its velocity, without gravity, and hits the first block
// that isn't air or the first player whose body it passes through; it vanishes after 100 ticks.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.util.Vector;

public class CraftArrow extends CraftEntity implements Arrow {
	private int age;

	public CraftArrow(Location location, Vector velocity) {
		super(EntityType.ARROW, location);
		setVelocity(velocity);
	}

	@Override
	public void tick() {
		if (++age > 100) {
			remove();
			return;
		}
		Vector velocity = getVelocity();
		int steps = (int) Math.ceil(velocity.length() * 4);
		for (int i = 0; i < steps; i++) {
			location.add(velocity.clone().multiply(1.0 / steps));
			if (location.getBlock().getType() != Material.AIR || hitsPlayer()) {
				Bukkit.getPluginManager().callEvent(new ProjectileHitEvent(this));
				remove();
				return;
			}
		}
	}

	private boolean hitsPlayer() {
		for (Player p : Bukkit.getOnlinePlayers()) {
			Location l = p.getLocation();
			if (l.getWorld() == location.getWorld() && Math.abs(l.getX() - location.getX()) <= .3
					&& Math.abs(l.getZ() - location.getZ()) <= .3 && location.getY() >= l.getY() && location.getY() <= l.getY() + 1.8) {
				return true;
			}
		}
		return false;
	}
}
