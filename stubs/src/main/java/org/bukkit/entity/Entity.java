// Part of the stand-in for the Bukkit 1.8 server: anything that lives in a world.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;

public interface Entity {
	Location getLocation();

	World getWorld();

	Vector getVelocity();

	void setVelocity(Vector velocity);

	EntityType getType();

	List<Entity> getNearbyEntities(double x, double y, double z);

	void remove();

	boolean isDead();

	void setMetadata(String key, FixedMetadataValue value);

	List<FixedMetadataValue> getMetadata(String key);

	boolean hasMetadata(String key);

	void removeMetadata(String key, Plugin plugin);
}
