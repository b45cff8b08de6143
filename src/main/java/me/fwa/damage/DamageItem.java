/*
 * Holds one hit: the damaged player, the dealer, the bolt and the amount. It is stamped with the
 * wall-clock millisecond time at construction, and no setter changes it afterwards.
 */
package me.fwa.damage;

import me.fwa.projectile.Bolt;

import org.bukkit.entity.Player;

public class DamageItem {
	private Player target;
	private Player damager;
	private Bolt bolt;

	private double damage;
	private long time;

	public DamageItem(Player target, Player damager, Bolt bolt, double damage) {
		this.target = target;
		this.damage = damage;
		this.damager = damager;
		this.bolt = bolt;

		this.time = System.currentTimeMillis();
	}

	public Player getTarget() {
		return target;
	}

	public Player getDamager() {
		return damager;
	}

	public double getDamage() {
		return damage;
	}

	public long getTime() {
		return time;
	}

	public Bolt getBolt() {
		return bolt;
	}

}
