// Part of the stand-in for the Bukkit 1.8 server: the server's cause of damage.
package net.minecraft.server.v1_8_R3;

public class DamageSource {
	public static final DamageSource GENERIC = new DamageSource("generic");

	private final String name;

	public DamageSource(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
