package me.fwa.item;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds one ItemStack step by step. build() hands out the builder's own stack, not a copy.
 */
public class ItemBuilder {
	private ItemStack item;

	public ItemBuilder(Material material) {
		this.item = new ItemStack(material);
	}

	/**
	 * The item of that id with that data value, such as 351:4 for lapis.
	 */
	@SuppressWarnings("deprecation")
	public ItemBuilder(int id, byte data) {
		this.item = new ItemStack(id, 1, data);
	}

	public ItemBuilder setName(String name) {
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return this;
	}

	public ItemStack build() {
		return item;
	}
}
