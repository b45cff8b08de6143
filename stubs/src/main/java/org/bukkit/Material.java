// Part of the stand-in for the Bukkit 1.8 server: the materials the plug-in and the console use,
// with their 1.8 item ids.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), GRASS(2), DIRT(3), WOOL(35), RED_ROSE(38), IRON_BLOCK(42), TORCH(50), FIRE(51), GLOWSTONE(89),
	STANDING_BANNER(176), GOLD_INGOT(266), GOLD_SWORD(283), GOLD_PICKAXE(285), GOLD_AXE(286), GOLD_HOE(294),
	LEATHER_CHESTPLATE(299), LEATHER_LEGGINGS(300), LEATHER_BOOTS(301), INK_SACK(351), BANNER(425);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}
}
