// Part of the stand-in for the Bukkit 1.8 server: a kind of potion effect.
package org.bukkit.potion;

public class PotionEffectType {
	public static final PotionEffectType SLOW = new PotionEffectType("SLOW"), SPEED = new PotionEffectType("SPEED");

	private final String name;

	public PotionEffectType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
