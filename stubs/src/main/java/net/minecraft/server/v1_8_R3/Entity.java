// Part of the stand-in for the Bukkit 1.8 server: the server's side of an entity, behind CraftEntity.getHandle.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;

public class Entity {
	private final CraftEntity bukkitEntity;

	public Entity(CraftEntity bukkitEntity) {
		this.bukkitEntity = bukkitEntity;
	}

	public void setOnFire(int seconds) {
		bukkitEntity.setFireTicks(seconds * 20);
	}

	/** Goes through EntityDamageEvent; true when the damage was dealt. */
	public boolean damageEntity(DamageSource source, float amount) {
		return bukkitEntity.damage(amount);
	}
}
