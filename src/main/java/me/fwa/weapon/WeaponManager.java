/*
 * Keeps the static list of weapons in creation order, which the listener walks by index. It also
 * raises each online player's cooldown counter.
 */
package me.fwa.weapon;

import java.util.ArrayList;
import java.util.List;

import me.fwa.Plugin;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;

public class WeaponManager {
	
	private static List<Weapon> weapons = new ArrayList<Weapon>();
	
	public static void add(Weapon weapon){
		weapons.add(weapon);
	}
	
	public static Weapon get(int i){
		return weapons.get(i);
	}
	
	public static int size(){
		return weapons.size();
	}

	// Advances every player's cooldown counter by one tick
	public static void tick() {
		List<Player> players = (List<Player>) Bukkit.getOnlinePlayers();
		for(int i = 0; i < players.size(); i++){
			Player p = players.get(i);
			// Players who have never fired have no counter, and they stay without one until shoot
			// creates it.
			if(p.hasMetadata("Timer")){
			if(p.getMetadata("Timer").size() > 0){
			int timer = p.getMetadata("Timer").get(0).asInt();
			timer++;
			p.setMetadata("Timer", new FixedMetadataValue(Plugin.plugin, timer));
		}
			}
	}
	}

}
