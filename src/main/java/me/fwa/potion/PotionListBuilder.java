/*
 * Collects potion effects through chained add and remove calls, and build hands back the same list
 * it built up, not a copy.
 */
package me.fwa.potion;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.potion.PotionEffect;

public class PotionListBuilder {

	List<PotionEffect> potions;
	
	public PotionListBuilder() {
		potions = new ArrayList<PotionEffect>();
	}
	
	public PotionListBuilder add(PotionEffect effect) {
		potions.add(effect);
		return this;
	}
	
	public PotionListBuilder remove(PotionEffect effect) {
		potions.remove(effect);
		return this;
	}
	
	public List<PotionEffect> build() {
		return potions;
	}
	
}
