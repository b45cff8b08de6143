// Part of the stand-in for the Bukkit 1.8 server: a banner item's colour.
package org.bukkit.inventory.meta;

import org.bukkit.DyeColor;

public interface BannerMeta extends ItemMeta {
	void setBaseColor(DyeColor color);
}
