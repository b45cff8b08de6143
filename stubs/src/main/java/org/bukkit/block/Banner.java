// Part of the stand-in for the Bukkit 1.8 server: a standing banner; its base colour is kept as the
// block's data.
package org.bukkit.block;

import org.bukkit.DyeColor;

public class Banner extends BlockState {
	private DyeColor baseColor;

	public Banner(Block block) {
		super(block);
		baseColor = DyeColor.getByWoolData(block.getData());
	}

	public void setBaseColor(DyeColor color) {
		baseColor = color;
	}

	@Override
	public boolean update() {
		block.setTypeAndData(block.getType(), baseColor.getWoolData());
		return true;
	}
}
