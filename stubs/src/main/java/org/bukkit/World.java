// Part of the stand-in for the Bukkit 1.8 server: the one flat world, air but for the blocks set,
// and its entities (players included).
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftArrow;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftFirework;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.material.MaterialData;
import org.bukkit.util.Vector;

public class World {
	private final String name;
	private final Map<String, MaterialData> blocks = new HashMap<String, MaterialData>();
	private final List<Entity> entities = new ArrayList<Entity>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public MaterialData getBlockData(int x, int y, int z) {
		MaterialData data = blocks.get(x + " " + y + " " + z);
		return data == null ? new MaterialData(Material.AIR, (byte) 0) : data;
	}

	public void setBlockData(int x, int y, int z, MaterialData data) {
		blocks.put(x + " " + y + " " + z, data);
	}

	/** The spread is ignored: the arrow flies straight along the direction. */
	public Arrow spawnArrow(Location location, Vector direction, float speed, float spread) {
		CraftArrow arrow = new CraftArrow(location, direction.clone().normalize().multiply(speed));
		entities.add(arrow);
		return arrow;
	}

	public Entity spawnEntity(Location location, EntityType type) {
		if (type != EntityType.FIREWORK) {
			throw new UnsupportedOperationException("The stand-in spawns no " + type);
		}
		CraftFirework firework = new CraftFirework(location);
		entities.add(firework);
		return firework;
	}

	/**
	 * Returns the live list that join, quit and remove change, while Bukkit builds a new list on
	 * each call, so editing that one leaves the world alone.
	 */
	public List<Entity> getEntities() {
		return entities;
	}
}
