// Part of the stand-in for the Bukkit 1.8 server: a bucket event of its own kind.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class PlayerBucketFillEvent extends PlayerBucketEvent {
	public PlayerBucketFillEvent(Player player, Block clicked) {
		super(player, clicked);
	}
}
