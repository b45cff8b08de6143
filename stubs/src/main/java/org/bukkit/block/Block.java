// Part of the stand-in for the Bukkit 1.8 server: one block position of a world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.material.MaterialData;

public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public Material getType() {
		return world.getBlockData(x, y, z).getItemType();
	}

	public byte getData() {
		return world.getBlockData(x, y, z).getData();
	}

	/**
	 * Only the stored material and data change; Bukkit's setType also applies physics to the block
	 * and its neighbours by default.
	 */
	public void setType(Material type) {
		setTypeAndData(type, (byte) 0);
	}

	public void setTypeAndData(Material type, byte data) {
		world.setBlockData(x, y, z, new MaterialData(type, data));
	}

	public BlockState getState() {
		return getType() == Material.STANDING_BANNER ? new Banner(this) : new BlockState(this);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Block)) {
			return false;
		}
		Block b = (Block) o;
		return world == b.world && x == b.x && y == b.y && z == b.z;
	}

	@Override
	public int hashCode() {
		return (x * 31 + y) * 31 + z;
	}

	@Override
	public String toString() {
		return x + " " + y + " " + z + ": " + world.getBlockData(x, y, z);
	}
}
