// Part of the stand-in for the Bukkit 1.8 server: a titled row of item slots; items are copied in.
package org.bukkit.inventory;

public class Inventory {
	private final String title;
	private final ItemStack[] items;

	public Inventory(int size, String title) {
		this.items = new ItemStack[size];
		this.title = title;
	}

	public String getName() {
		return title;
	}

	public String getTitle() {
		return title;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = copy(item);
	}

	public ItemStack[] getContents() {
		return items.clone();
	}

	/** A shorter array empties the slots past its end. */
	public void setContents(ItemStack[] contents) {
		for (int i = 0; i < items.length; i++) {
			setItem(i, i < contents.length ? contents[i] : null);
		}
	}

	public void clear() {
		setContents(new ItemStack[0]);
	}

	static ItemStack copy(ItemStack item) {
		return item == null ? null : item.clone();
	}
}
