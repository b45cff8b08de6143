// Part of the stand-in for the Bukkit 1.8 server: one item meta for every kind of item: name, lore, leather colour, banner colour and
// firework effects.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.DyeColor;
import org.bukkit.FireworkEffect;
import org.bukkit.inventory.meta.BannerMeta;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class CraftMetaItem implements BannerMeta, LeatherArmorMeta, FireworkMeta {
	private String name;
	private List<String> lore;
	private Color color;
	private DyeColor baseColor;
	private List<FireworkEffect> effects = new ArrayList<FireworkEffect>();

	@Override
	public void setDisplayName(String name) {
		this.name = name;
	}

	@Override
	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<String>(lore);
	}

	@Override
	public void setColor(Color color) {
		this.color = color;
	}

	@Override
	public void setBaseColor(DyeColor color) {
		baseColor = color;
	}

	@Override
	public void addEffect(FireworkEffect effect) {
		effects.add(effect);
	}

	@Override
	public CraftMetaItem clone() {
		CraftMetaItem meta = new CraftMetaItem();
		meta.name = name;
		meta.setLore(lore);
		meta.color = color;
		meta.baseColor = baseColor;
		meta.effects.addAll(effects);
		return meta;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof CraftMetaItem)) {
			return false;
		}
		CraftMetaItem m = (CraftMetaItem) o;
		return Objects.equals(name, m.name) && Objects.equals(lore, m.lore) && Objects.equals(color, m.color)
				&& baseColor == m.baseColor && effects.equals(m.effects);
	}

	@Override
	public int hashCode() {
		return Objects.hash(name, color, baseColor);
	}

	/** Empty, or the set fields each after a space, the colour by its dye name where it has one. */
	@Override
	public String toString() {
		DyeColor dye = DyeColor.getByColor(color);
		return (name == null ? "" : " \"" + ChatColor.stripColor(name) + "\"") + (color == null ? "" : " colour " + (dye != null ? dye : color))
				+ (baseColor == null ? "" : " " + baseColor) + (effects.isEmpty() ? "" : " " + effects);
	}
}
