// Part of the stand-in for the Bukkit 1.8 server: wool, whose data value is its dye colour.
package org.bukkit.material;

import org.bukkit.DyeColor;
import org.bukkit.Material;

public class Wool extends MaterialData {
	public Wool(byte data) {
		super(Material.WOOL, data);
	}

	public DyeColor getColor() {
		return DyeColor.getByWoolData(getData());
	}
}
