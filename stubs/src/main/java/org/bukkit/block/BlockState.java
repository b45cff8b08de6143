// Part of the stand-in for the Bukkit 1.8 server: a copy of a block's state, written back by update.
package org.bukkit.block;

public class BlockState {
	protected final Block block;

	public BlockState(Block block) {
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}

	public boolean update() {
		return true;
	}
}
