// Part of the stand-in for the Bukkit 1.8 server: a block event of its own kind.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockExplodeEvent extends BlockEvent {
	public BlockExplodeEvent(Block block) {
		super(block);
	}
}
