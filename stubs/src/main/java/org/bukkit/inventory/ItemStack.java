// Part of the stand-in for the Bukkit 1.8 server: a stack of items; equal by type, data, amount, enchantments and meta.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftMetaItem;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;
import org.bukkit.material.Wool;

public class ItemStack implements Cloneable {
	private final Material type;
	private final int amount;
	private final short durability;
	private ItemMeta meta;
	private Map<Enchantment, Integer> enchantments = new LinkedHashMap<Enchantment, Integer>();

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.durability = damage;
	}

	/** The data value, when given, becomes the durability. */
	public ItemStack(Material type, int amount, short damage, Byte data) {
		this(type, amount, data != null ? data : damage);
	}

	public ItemStack(int type, int amount, short damage) {
		this(Material.getMaterial(type), amount, damage);
	}

	public Material getType() {
		return type;
	}

	public MaterialData getData() {
		return type == Material.WOOL ? new Wool((byte) durability) : new MaterialData(type, (byte) durability);
	}

	/**
	 * Gives a fresh empty meta even for AIR, where Bukkit gives null.
	 */
	public ItemMeta getItemMeta() {
		return meta == null ? new CraftMetaItem() : meta.clone();
	}

	/**
	 * Always true for any meta; Bukkit returns false for meta that does not fit the type.
	 */
	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : meta.clone();
		return true;
	}

	/**
	 * Takes any level; Bukkit throws for levels out of range or unfit items.
	 */
	public void addEnchantment(Enchantment enchantment, int level) {
		enchantments.put(enchantment, level);
	}

	@Override
	public ItemStack clone() {
		try {
			ItemStack item = (ItemStack) super.clone();
			item.enchantments = new LinkedHashMap<Enchantment, Integer>(enchantments);
			item.meta = meta == null ? null : meta.clone();
			return item;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ItemStack)) {
			return false;
		}
		ItemStack i = (ItemStack) o;
		return type == i.type && amount == i.amount && durability == i.durability && enchantments.equals(i.enchantments)
				&& getItemMeta().equals(i.getItemMeta());
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, amount, durability);
	}

	@Override
	public String toString() {
		return type + (durability != 0 ? ":" + durability : "") + (amount != 1 ? " x" + amount : "") + getItemMeta()
				+ (enchantments.isEmpty() ? "" : " " + enchantments);
	}
}
