/*
 * Playing team with a colour and spawn. spawn(ArenaPlayer) replaces the inventory with armour dyed
 * in the team colour, the chosen weapon and a team banner, refills health and saturation, then
 * teleports. respawn later brings a dead player back to survival and to the spawn, with respawning
 * true in between.
 */
package me.fwa.team;

import me.fwa.Plugin;
import me.fwa.arena.Arena;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.DyeColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BannerMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class Team extends BaseTeam{

	public Team(Vector spawn, Plugin plugin, Arena arena) {
		super(spawn, TeamType.PLAYING, plugin, arena);
	}
	public Team(DyeColor color, Vector spawn, Plugin plugin, Arena arena) {
		super(color, spawn, TeamType.PLAYING, plugin, arena);
	}
	@Override
	public void spawn(ArenaPlayer p){
		
		// Both cleared first, so nothing from an earlier spawn or the lobby stays in the kit.
		p.getPlayer().getInventory().setArmorContents(new ItemStack[0]);
		p.getPlayer().getInventory().setContents(new ItemStack[0]);
		p.getPlayer().getInventory().setChestplate(createArmor(Material.LEATHER_CHESTPLATE));
		p.getPlayer().getInventory().setLeggings(createArmor(Material.LEATHER_LEGGINGS));
		p.getPlayer().getInventory().setBoots(createArmor(Material.LEATHER_BOOTS));
		// Fall protection at level 3 on the boots.
		p.getPlayer().getInventory().getBoots().addEnchantment(Enchantment.PROTECTION_FALL, 3);
		p.getPlayer().getInventory().setItem(0, p.getWeapon());
		p.getPlayer().setHealth(20);
		p.getPlayer().setSaturation(20);
		ItemStack banner = new ItemStack(Material.BANNER);
		BannerMeta meta = (BannerMeta) banner.getItemMeta();
		meta.setBaseColor(this.getDyeColor());
		banner.setItemMeta(meta);
		p.getPlayer().getInventory().setItem(8, banner);
		// Selects slot 0, so the weapon is in hand on arrival.
		p.getPlayer().getInventory().setHeldItemSlot(0);
		// The Player overload only teleports; respawn also calls it, so a respawned player is not
		// re-equipped.
		spawn(p.getPlayer());
		p.getPlayer().sendMessage(ChatColor.BLUE + "You are playing on team " + this.getDyeColor());
	}
	@Override
	public void spawn(Player p){
		super.spawn(p);
	}
	public ItemStack createArmor(Material material){
		ItemStack item = new ItemStack(material, 1);
		LeatherArmorMeta meta = (LeatherArmorMeta) item.getItemMeta();
		meta.setColor(this.getColor());
		item.setItemMeta(meta);
		return item;
	}
	/**
	 * The delay is in server ticks, e.g. 100 gives about five seconds at 20 ticks a second.
	 */
	public void respawn(final ArenaPlayer p, long delay){
		p.setRespawning(true);
		new BukkitRunnable() {
			@Override
			public void run() {
				p.getPlayer().setGameMode(GameMode.SURVIVAL);
				p.setAlive(true);
				spawn(p.getPlayer());
				p.setRespawning(false);
			}
		}.runTaskLater(Plugin.plugin, delay);
	}
}
