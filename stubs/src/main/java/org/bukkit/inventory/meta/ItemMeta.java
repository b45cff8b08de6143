// Part of the stand-in for the Bukkit 1.8 server: an item's name and lore.
package org.bukkit.inventory.meta;

import java.util.List;

public interface ItemMeta extends Cloneable {
	void setDisplayName(String name);

	void setLore(List<String> lore);

	ItemMeta clone();
}
