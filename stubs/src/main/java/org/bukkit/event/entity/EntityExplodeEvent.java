// Part of the stand-in for the Bukkit 1.8 server: an entity explodes; the blocks left in the list are destroyed.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class EntityExplodeEvent extends EntityEvent {
	private final List<Block> blocks;

	public EntityExplodeEvent(Entity entity, List<Block> blocks) {
		super(entity);
		this.blocks = blocks;
	}

	public List<Block> blockList() {
		return blocks;
	}
}
