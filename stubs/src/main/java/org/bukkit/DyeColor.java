// Part of the stand-in for the Bukkit 1.8 server: the 16 dye colours, in wool data order, each
// with a colour of its own.
package org.bukkit;

public enum DyeColor {
	WHITE(0xF0F0F0), ORANGE(0xEB8844), MAGENTA(0xC354CD), LIGHT_BLUE(0x6689D3), YELLOW(0xDECF2A), LIME(0x41CD34),
	PINK(0xD88198), GRAY(0x434343), SILVER(0xABABAB), CYAN(0x287697), PURPLE(0x7B2FBE), BLUE(0x253192),
	BROWN(0x51301A), GREEN(0x3B511A), RED(0xB3312C), BLACK(0x1E1B1B);

	private final Color color;

	DyeColor(int rgb) {
		this.color = Color.fromRGB(rgb);
	}

	public Color getColor() {
		return color;
	}

	public byte getData() {
		return getWoolData();
	}

	public byte getWoolData() {
		return (byte) ordinal();
	}

	public static DyeColor getByWoolData(byte data) {
		return data >= 0 && data < 16 ? values()[data] : null;
	}

	public static DyeColor getByColor(Color color) {
		for (DyeColor dye : values()) {
			if (dye.color.equals(color)) {
				return dye;
			}
		}
		return null;
	}
}
