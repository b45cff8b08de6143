/*
 * Defines wands that fire a Bolt with a per-player cooldown. The constructor registers each weapon
 * in WeaponManager, so the three static weapons are listed when the class loads. shoot reads and
 * resets a "Timer" counter in player metadata that WeaponManager.tick raises, and all weapons
 * share that one counter.
 */
package me.fwa.weapon;

import me.fwa.Plugin;
import me.fwa.item.ItemBuilder;
import me.fwa.projectile.Bolt;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;

public class Weapon {
	public static Weapon firewand = new Weapon(new ItemBuilder(Material.TORCH).setName(ChatColor.RED + "Fire Wand").build(), Bolt.fireball, 7);
	public static Weapon arcanestaff = new Weapon(new ItemBuilder(38, (byte) 2).setName(ChatColor.LIGHT_PURPLE + "Arcane Staff").build(), Bolt.arcanebolt, 20);
	public static Weapon icestone = new Weapon(new ItemBuilder(351, (byte) 4).setName(ChatColor.BLUE + "The Ice Stone").build(), Bolt.blizzard, 12);
	
	private ItemStack item;
	private Bolt bolt;
	private int cooldownTime;
	
	public Weapon(ItemStack item, Bolt bolt, int cooldowntime){
		this.item = item;
		this.bolt = bolt;
		this.cooldownTime = cooldowntime;
		WeaponManager.add(this);
	}
	
	public void shoot(Player p){
		// A player with no counter yet gets one equal to the cooldown, so their first shot fires
		// at once.
		if(!p.hasMetadata("Timer")){
		p.setMetadata("Timer", new FixedMetadataValue(Plugin.plugin, cooldownTime));
		}
		if(p.getMetadata("Timer").size() <= 0){
			p.removeMetadata("Timer", Plugin.plugin);
			p.setMetadata("Timer", new FixedMetadataValue(Plugin.plugin, cooldownTime));
		}
		int timer = p.getMetadata("Timer").get(0).asInt();
		// Fire Wand example: the counter is reset to 0 after a shot, then seven ticks bring it to
		// 7 and it fires again.
		if(timer >= cooldownTime){
			bolt.launch(p.getEyeLocation().add(p.getEyeLocation().getDirection().multiply(2.5f)), p.getEyeLocation().getDirection(), p);
			p.setMetadata("Timer", new FixedMetadataValue(Plugin.plugin, 0));
		}else{
			p.sendMessage(ChatColor.BLUE+"This weapon is on cooldown");
		}
	}

	public ItemStack getItem() {
		return item;
	}
	
}
