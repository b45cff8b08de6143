// Part of the stand-in for the Bukkit 1.8 server: a material with its data value.
package org.bukkit.material;

import org.bukkit.Material;

public class MaterialData {
	private final Material type;
	private final byte data;

	public MaterialData(Material type, byte data) {
		this.type = type;
		this.data = data;
	}

	public Material getItemType() {
		return type;
	}

	public byte getData() {
		return data;
	}

	@Override
	public String toString() {
		return type + (data != 0 ? ":" + data : "");
	}
}
