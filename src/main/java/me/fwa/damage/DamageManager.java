/*
 * Keeps an in-memory log of hits in the order they were added and answers queries by filtering
 * that log on damager or on target. The ArenaPlayer overloads unwrap to the Bukkit Player and
 * delegate. The last-damage lookups filter first and then scan the result for the largest
 * timestamp. clear empties the whole log at once.
 */
package me.fwa.damage;

import java.util.ArrayList;
import java.util.List;

import me.fwa.projectile.Bolt;
import me.fwa.team.ArenaPlayer;

import org.bukkit.entity.Player;

public class DamageManager {
	private List<DamageItem> damage = new ArrayList<DamageItem>();

	public void add(Player target, Player damager, Bolt bolt, double damage) {
		DamageItem item = new DamageItem(target, damager, bolt, damage);
		this.damage.add(item);
	}

	public void clear() {
		damage.clear();
	}

	public List<DamageItem> damageGiven(ArenaPlayer player) {
		return this.damageGiven(player.getPlayer());
	}

	public List<DamageItem> damageGiven(Player player) {
		// A new list is built on each call, so callers can change it without touching the log; it
		// is empty when the player dealt nothing.
		List<DamageItem> damage = new ArrayList<DamageItem>();
		for (DamageItem item : this.damage) {
			if (item.getDamager().equals(player)) {
				damage.add(item);
			}
		}
		return damage;
	}

	public List<DamageItem> damageTaken(ArenaPlayer player) {
		return this.damageTaken(player.getPlayer());
	}
	
	public DamageItem lastdamageGiven(ArenaPlayer player) {
		return this.lastdamageGiven(player.getPlayer());
	}
	
	public DamageItem lastdamageGiven(Player player) {
		DamageItem damage = null;
		List<DamageItem> list = damageGiven(player);
		if(list.size()>0) {
			for(DamageItem item : list) {
				if(damage==null) {
					damage = item;
				} else {
					// Strict less-than keeps the earlier entry on equal times: with two hits both
					// stamped 1000, the one added first is returned.
					if(damage.getTime()<item.getTime()) {
						damage = item;
					}
				}
			}
			return damage;
		}
		
		// Reached only when the filtered list is empty, so the result is null when the player has
		// dealt no damage.
		return damage;
	}

	public List<DamageItem> damageTaken(Player player) {
		List<DamageItem> damage = new ArrayList<DamageItem>();
		for (DamageItem item : this.damage) {
			if (item.getTarget().equals(player)) {
				damage.add(item);
			}
		}
		return damage;
	}
	
	public DamageItem lastDamageTaken(ArenaPlayer player) {
		return this.lastDamageTaken(player.getPlayer());
	}
	
	public DamageItem lastDamageTaken(Player player) {
		DamageItem damage = null;
		List<DamageItem> list = damageTaken(player);
		// Same scan as lastdamageGiven but over hits taken; null when the player has taken none.
		if(list.size()>0) {
			for(DamageItem item : list) {
				if(damage==null) {
					damage = item;
				} else {
					if(damage.getTime()<item.getTime()) {
						damage = item;
					}
				}
			}
			return damage;
		}
		
		return damage;
	}

}
