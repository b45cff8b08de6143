// Part of the stand-in for the Bukkit 1.8 server: a leather armour item's colour.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public interface LeatherArmorMeta extends ItemMeta {
	void setColor(Color color);
}
