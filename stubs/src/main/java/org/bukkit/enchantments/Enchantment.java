// Part of the stand-in for the Bukkit 1.8 server: an item enchantment.
package org.bukkit.enchantments;

public class Enchantment {
	public static final Enchantment PROTECTION_FALL = new Enchantment("PROTECTION_FALL");

	private final String name;

	public Enchantment(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
