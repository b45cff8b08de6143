// Part of the stand-in for the Bukkit 1.8 server: an RGB colour.
package org.bukkit;

public final class Color {
	public static final Color WHITE = fromRGB(0xFFFFFF), SILVER = fromRGB(0xC0C0C0), RED = fromRGB(0xFF0000),
			YELLOW = fromRGB(0xFFFF00), AQUA = fromRGB(0x00FFFF), FUCHSIA = fromRGB(0xFF00FF), PURPLE = fromRGB(0x800080),
			ORANGE = fromRGB(0xFFA500);

	private final int rgb;

	private Color(int rgb) {
		this.rgb = rgb;
	}

	/**
	 * Accepts any int here; Bukkit throws for values beyond 24 bits.
	 */
	public static Color fromRGB(int rgb) {
		return new Color(rgb);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Color && ((Color) o).rgb == rgb;
	}

	@Override
	public int hashCode() {
		return rgb;
	}

	@Override
	public String toString() {
		return String.format("#%06X", rgb);
	}
}
