/*
 * Routes player and projectile events to the weapon system. A click with a held item equal to a
 * registered weapon's item fires that weapon. Damage from arrows tagged with any of the three
 * known bolts is cancelled, and arrow hits are passed to Bolt.hitAll.
 */
package me.fwa.weapon;

import me.fwa.Plugin;
import me.fwa.projectile.Bolt;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class WeaponListener implements Listener{

	private Plugin plugin;

	public WeaponListener(Plugin main){
		this.plugin = main;
	}


	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e){
		if(e.getItem() == null){
			return;
		}
		for(int i = 0; i < WeaponManager.size(); i++){
			// Matching uses whole-item equality, and the loop returns on the first match.
			if(e.getItem().equals(WeaponManager.get(i).getItem())){
				if(e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK){
					
				}else{
					WeaponManager.get(i).shoot(e.getPlayer());
				}
				return;
			}
		}
	}
	@EventHandler (priority = EventPriority.HIGH)
	public void onEntityDamageEntity(EntityDamageByEntityEvent e){
		if(e.getDamager().getType() == EntityType.ARROW && !e.getDamager().getMetadata("Bolt").isEmpty()){
			String s = e.getDamager().getMetadata("Bolt").get(0).asString();
			// Bolt arrows carry their bolt name as metadata, so the hit is cancelled with zero
			// damage and resolved through Bolt.hitAll instead.
			if(s.equals(Bolt.arcanebolt.getName()) || s.equals(Bolt.blizzard.getName()) || s.equals(Bolt.fireball.getName())){
				e.setCancelled(true);
				e.setDamage(0);
				Bolt.hitAll((Arrow) e.getDamager());
				return;
			}
		}
	}

	@EventHandler
	public void onProjectileHit(ProjectileHitEvent e){
		if(e.getEntityType() == EntityType.ARROW){
			Bolt.hitAll((Arrow) e.getEntity());
		}
	}
}
