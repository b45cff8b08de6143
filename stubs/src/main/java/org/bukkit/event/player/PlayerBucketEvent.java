// Part of the stand-in for the Bukkit 1.8 server: a player uses a bucket on a block.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public abstract class PlayerBucketEvent extends PlayerEvent {
	private final Block clicked;

	public PlayerBucketEvent(Player player, Block clicked) {
		super(player);
		this.clicked = clicked;
	}

	public Block getBlockClicked() {
		return clicked;
	}
}
