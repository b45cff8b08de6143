// Part of the stand-in for the Bukkit 1.8 server: an entity's location, velocity, fire ticks and metadata.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;

public class CraftEntity implements Entity {
	protected Location location;
	private Vector velocity = new Vector();
	private int fireTicks;
	private final EntityType type;
	private final Map<String, List<FixedMetadataValue>> metadata = new HashMap<String, List<FixedMetadataValue>>();
	private final net.minecraft.server.v1_8_R3.Entity handle = new net.minecraft.server.v1_8_R3.Entity(this);

	public CraftEntity(EntityType type, Location location) {
		this.type = type;
		this.location = location.clone();
	}

	public net.minecraft.server.v1_8_R3.Entity getHandle() {
		return handle;
	}

	/** Only players take damage in the stand-in. */
	public boolean damage(double amount) {
		return false;
	}

	/** One server tick: fire burns down. */
	public void tick() {
		// Fire only counts down here; on the server a burning entity also takes fire damage.
		if (fireTicks > 0) {
			fireTicks--;
		}
	}

	@Override
	public Location getLocation() {
		return location.clone();
	}

	@Override
	public World getWorld() {
		return location.getWorld();
	}

	@Override
	public Vector getVelocity() {
		return velocity.clone();
	}

	@Override
	public void setVelocity(Vector velocity) {
		this.velocity = velocity.clone();
	}

	@Override
	public EntityType getType() {
		return type;
	}

	public int getFireTicks() {
		return fireTicks;
	}

	public void setFireTicks(int ticks) {
		fireTicks = ticks;
	}

	@Override
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<Entity>();
		for (Entity e : getWorld().getEntities()) {
			Location l = e.getLocation();
			// Compares locations only, while Bukkit grows this entity's bounding box by x, y and z
			// and returns the entities whose boxes meet it.
			if (e != this && Math.abs(l.getX() - location.getX()) <= x && Math.abs(l.getY() - location.getY()) <= y
					&& Math.abs(l.getZ() - location.getZ()) <= z) {
				near.add(e);
			}
		}
		return near;
	}

	@Override
	public void remove() {
		getWorld().getEntities().remove(this);
	}

	/** Gone from the world. */
	@Override
	public boolean isDead() {
		return !getWorld().getEntities().contains(this);
	}

	@Override
	public void setMetadata(String key, FixedMetadataValue value) {
		removeMetadata(key, value.getOwningPlugin());
		if (!metadata.containsKey(key)) {
			metadata.put(key, new ArrayList<FixedMetadataValue>());
		}
		metadata.get(key).add(value);
	}

	@Override
	public List<FixedMetadataValue> getMetadata(String key) {
		return metadata.containsKey(key) ? new ArrayList<FixedMetadataValue>(metadata.get(key)) : new ArrayList<FixedMetadataValue>();
	}

	@Override
	public boolean hasMetadata(String key) {
		return !getMetadata(key).isEmpty();
	}

	@Override
	public void removeMetadata(String key, Plugin plugin) {
		if (metadata.containsKey(key)) {
			metadata.get(key).removeIf(v -> v.getOwningPlugin() == plugin);
		}
	}
}
