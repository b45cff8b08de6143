/*
 * Abstract base for a group of ArenaPlayers tied to one arena. join registers each ArenaPlayer as
 * a listener and adds it to the list; leave unregisters it, removes it and restores the player's
 * saved state. The team is a Listener too: while registered it keeps members' moves inside the
 * arena region and turns a member's death during PLAYING into die() plus a broadcast. It also
 * drops members who quit or are kicked. The spawn is a Vector made into a Location in the arena's
 * world, and isReady reports whether colour and spawn were both set.
 */
package me.fwa.team;

import java.util.ArrayList;

import me.fwa.Plugin;
import me.fwa.arena.Arena;
import me.fwa.arena.GameStatus;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.util.Vector;

public abstract class BaseTeam implements Listener{
	private Plugin plugin;
	private Arena arena;
	private DyeColor color;
	/**
	 * The two set flags are what isReady checks.
	 */
	private boolean colorset = false;
	private ArrayList<ArenaPlayer> players;
	private Vector spawn;
	private boolean spawnset = false;
	
	private TeamType type;
	
	public BaseTeam(TeamType type, Plugin plugin, Arena arena){
		this.arena = arena;
		this.plugin = plugin;
		this.type = type;
		setPlayers(new ArrayList<ArenaPlayer>());

	}
	public BaseTeam(Vector spawn, TeamType type, Plugin plugin, Arena arena){
		this.arena = arena;
		this.plugin = plugin;
		this.type = type;
		setSpawn(spawn);
		spawnset = true;
		setPlayers(new ArrayList<ArenaPlayer>());
	}
	
	public BaseTeam(DyeColor color, Vector spawn, TeamType type, Plugin plugin, Arena arena){
		this.arena = arena;
		this.plugin = plugin;
		this.type = type;
		spawnset = true;
		colorset = true;
		this.color = color;
		setSpawn(spawn);
		setPlayers(new ArrayList<ArenaPlayer>());
	}
	/**
	 * True only if every member has picked a weapon; an empty team counts as ready.
	 */
	public boolean teamIsReady(){
		boolean ready = true;
		for(ArenaPlayer player : players){
			if(!player.isReady()){
				ready = false;
			}
		}
		return ready;
	}
	public boolean contains(ArenaPlayer player){
		return players.contains(player);
	}
	public boolean contains(Player player){
		for(ArenaPlayer p : players){
			if(p.getPlayer().equals(player)){
				return true;
			}
		}
		return false;
	}
	public void leave(ArenaPlayer player){
		// Unregistered before the restore, so the player's own listeners stop blocking them once
		// they are back to normal.
		HandlerList.unregisterAll(player);
		players.remove(player);
		player.leave();
	}
	public void leaveAll(){
		// Goes backwards because leave removes from this same list; counting up would skip every
		// other player.
		for(int i = players.size() -1; i >= 0; i--){
			leave(players.get(i));
		}
	}
	public void messageAll(String message){
		for(ArenaPlayer p : players){
			p.getPlayer().sendMessage(message);
		}
	}
	public void leave(Player player){
		for(ArenaPlayer p : players){
			if(p.getPlayer().equals(player)){
				HandlerList.unregisterAll(p);
				players.remove(p);
				p.leave();
				// Removing inside a for-each and then going on would throw
				// ConcurrentModificationException, so the loop stops at the first match.
				break;
			}	
		}
	}
	/**
	 * Takes an existing ArenaPlayer without a new snapshot, so its saved state is kept when moving
	 * between groups.
	 */
	public void join(ArenaPlayer player){
		Bukkit.getPluginManager().registerEvents(player, plugin);
		players.add(player);
	}
	public void join(Player p){
		// A new ArenaPlayer snapshots and clears the player.
		ArenaPlayer ap = new ArenaPlayer(p);
		Bukkit.getPluginManager().registerEvents(ap, plugin);
		this.getPlayers().add(ap);
	}
	public void spawn(Player p){
		// One block up from the spawn vector, e.g. spawn (10, 64, -5) teleports to (10, 65, -5).
		p.teleport(new Location(plugin.getServer().getWorld(arena.getLocation().getWorld()), spawn.getX(), spawn.getY() + 1, spawn.getZ()));
	}
	public void spawn(ArenaPlayer p){
		spawn(p.getPlayer());
	}
	
	public void spawnAll() {
		for(ArenaPlayer p : players){
			spawn(p);
		}
	}
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e){
		for(ArenaPlayer p : this.players){
			if(e.getPlayer().equals(p.getPlayer())){
				// Every registered team gets each move event, but only the team holding the mover
				// acts, and only when the destination is outside the arena region.
				if(!arena.getLocation().contains(e.getTo())){
					e.setCancelled(true);
				}
			}
		}
	}
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e){
		if(arena.getStatus() == GameStatus.PLAYING){
			for(ArenaPlayer player : players){
				if(e.getEntity().equals(player.getPlayer())){
					if(player.getPlayer().isDead()){
						// The player is marked dead, set back to 20 health and given no death
						// message, and only members of playing teams hear about it.
						player.die();
						player.getPlayer().setHealth(20);
						e.setDeathMessage("");
						for(ArenaPlayer p : arena.getTeamManager().getPlayingPlayers()){
							p.getPlayer().sendMessage(player.getPlayer().getDisplayName() + " has died.");
						}
					}
				}
			}
		}
	}
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e){
		if(this.contains(e.getPlayer())){
			this.leave(e.getPlayer());
		}
	}
	@EventHandler
	public void onPlayerKick(PlayerKickEvent e){
		if(this.contains(e.getPlayer())){
			this.leave(e.getPlayer());
		}
	}
	/**
	 * Setup readiness (colour and spawn set), not the same as teamIsReady's weapon check.
	 */
	public boolean isReady(){
		if(colorset && spawnset){
			return true;
		}
		return false;
	}
	@Override
	public String toString(){
		return "(" + color + " " + spawn + ")";
	}
	public ArrayList<ArenaPlayer> getPlayers() {
		return players;
	}
	public void setPlayers(ArrayList<ArenaPlayer> players) {
		this.players = players;
	}
	
	public Vector getSpawn() {
		return spawn;
	}
	public Location getSpawnLocation(){
		// Unlike spawn(Player), no block is added on Y.
		return spawn.toLocation(Bukkit.getWorld(arena.getLocation().getWorld()));
	}
	public void setSpawn(Vector spawn) {
		spawnset = true;
		this.spawn = spawn;
	}
	public Color getColor() {
		return color.getColor();
	}
	public DyeColor getDyeColor(){
		return color;
	}
	/**
	 * The chat colour of the same name where one exists, else the nearest one.
	 */
	public ChatColor getChatColor(){
		switch(color){
		case ORANGE: return ChatColor.GOLD;
		case MAGENTA: case PINK: return ChatColor.LIGHT_PURPLE;
		case LIGHT_BLUE: return ChatColor.AQUA;
		case LIME: return ChatColor.GREEN;
		case SILVER: return ChatColor.GRAY;
		case CYAN: return ChatColor.DARK_AQUA;
		case PURPLE: return ChatColor.DARK_PURPLE;
		case BROWN: return ChatColor.DARK_RED;
		// Colours with a ChatColor of the same name map by name, e.g. RED gives ChatColor.RED.
		default: return ChatColor.valueOf(color.toString());
		}
	}
	public void setColor(Color color) {
		colorset = true;
		// Converted by an exact Color lookup, and the colour flag is set whatever the result.
		this.color = DyeColor.getByColor(color);
	}
	public TeamType getType() {
		return type;
	}
	
}
