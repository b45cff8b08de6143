/*
 * Plugin entry point. On enable it registers the weapon listener and this plugin for events,
 * starts a WeaponTimer that repeats every 5 ticks from the first tick, and hands the fwa command
 * to an ArenaManager, which onDisable later tells to disable.
 */
package me.fwa;

import java.util.ArrayList;

import me.fwa.arena.ArenaManager;
import me.fwa.weapon.WeaponListener;
import me.fwa.weapon.WeaponTimer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Arrow;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Plugin extends JavaPlugin implements Listener
{
	public static Plugin plugin;
	public static PluginManager pm;
	public static WeaponListener listener;
	public ArrayList<Arrow> arrows;
	private ArenaManager arenaManager;
	
	public Plugin()
	{
		plugin = this;
		arrows = new ArrayList<Arrow>();
	}
	
	public void onEnable()
	{
		listener = new WeaponListener(this);
		pm = Bukkit.getPluginManager();
		pm.registerEvents(listener, this);
		pm.registerEvents(this, this);
		
		BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
		// The period is in server ticks, so at the normal 20 ticks per second the timer runs four
		// times a second.
		scheduler.runTaskTimer(this, new WeaponTimer(this), 0L, 5L);
		
		arenaManager = new ArenaManager(this);
		
		getCommand("fwa").setExecutor(arenaManager);
		
	}
	
	public void onDisable()
	{
		// arenaManager is only assigned in onEnable, so this relies on onEnable having reached
		// that point.
		arenaManager.disable();
	}
	
}
