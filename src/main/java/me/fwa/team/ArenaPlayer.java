/*
 * Wraps a Bukkit player for their time in an arena. The constructor saves their inventory, armour,
 * location and game mode, then clears them, sets survival mode and a fixed walk speed; leave()
 * writes the saved values back and teleports them home. While registered as a listener
 * (BaseTeam.join registers it, BaseTeam.leave unregisters it), it blocks the player's commands
 * other than "/fwa", item drops and inventory clicks. Clicking an iron block opens a weapon menu,
 * and a pick there sets ready, which BaseTeam.teamIsReady reads.
 */
package me.fwa.team;

import me.fwa.arena.ArenaManager;
import me.fwa.weapon.Weapon;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ArenaPlayer implements Listener{
	/**
	 * Walk speed applied on joining and again in leave(); Bukkit accepts values from -1 to 1.
	 */
	private final static float SPEED = .5f;
	private ItemStack weapon;
	private Player p;
	/**
	 * Snapshots taken in the constructor and written back only by leave().
	 */
	private ItemStack[] inv;
	private ItemStack[] armor;
	private Location loc;
	private boolean ready;
	private boolean alive;
	private boolean respawning;
	/**
	 * Game mode from before joining, restored by leave().
	 */
	private GameMode gamemode;

	public ArenaPlayer(Player p){
		this.p = p;
		p.setWalkSpeed(SPEED);
		p.setFlying(false);
		// Read before the clear below, so leave() has something to put back.
		inv = p.getInventory().getContents();
		armor = p.getInventory().getArmorContents();
		loc = p.getLocation();
		ready = false;
		gamemode = p.getGameMode();
		p.setGameMode(GameMode.SURVIVAL);
		alive = true;
		p.getInventory().clear();
		p.getInventory().setArmorContents(new ItemStack[4]);
		respawning = false;
			
	}
	public Player getPlayer(){
		return p;
	}
	public BaseTeam getTeam(){
		// Looks the team up through the arena on each call, so it follows moves between lobby,
		// teams and spectators.
		return ArenaManager.get(p).getTeamManager().get(getPlayer());
	}
	public void leave(){
		p.setWalkSpeed(SPEED);
		p.getInventory().setContents(inv);
		p.getInventory().setArmorContents(armor);
		p.setGameMode(gamemode);
		p.teleport(loc);
	}
	/**
	 * Only marks the player dead and puts them in spectator mode; Team.respawn undoes both.
	 */
	public void die(){
		alive = false;
		p.sendMessage(ChatColor.GOLD + "You have died.");
		p.setGameMode(GameMode.SPECTATOR);
	}
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e){
		if(e.getPlayer().equals(p)){
			if(e.getClickedBlock() != null){
				// The menu has 9 slots with the three weapons in the middle ones, 3 to 5.
				if(e.getClickedBlock().getType() == Material.IRON_BLOCK){
					Inventory inv = Bukkit.createInventory(null, 9, "Weapon selection");
					inv.setItem(3, Weapon.arcanestaff.getItem());
					inv.setItem(4, Weapon.firewand.getItem());
					inv.setItem(5, Weapon.icestone.getItem());
					p.openInventory(inv);
				}
			}
		}
	}
	@EventHandler
	public void onPlayerCommandPreprocessEvent(PlayerCommandPreprocessEvent e){
		if(e.getPlayer().equals(p)){
			// Prefix match, so "/fwa" and anything starting with it pass while every other command
			// is cancelled.
			if(!e.getMessage().startsWith("/fwa")){
				e.setCancelled(true);
				p.sendMessage(ChatColor.RED + " You cannot use commands while in the arena");
			}
		}
	}
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e){
		if(e.getClickedInventory() != null && e.getWhoClicked() != null){
			// The menu is recognised only by its title, which must match the one set in
			// onPlayerInteract.
			if(e.getClickedInventory().getTitle().equals("Weapon selection")){
				if(e.getWhoClicked().equals(p)){
					if(e.getCurrentItem() != null){
						// clicking an empty slot in the selection leaves the event untouched
						if(e.getCurrentItem().getType() == Material.AIR){
							return;
						}
						// Keeps a reference to the clicked menu item; Team.spawn puts it in hotbar
						// slot 0.
						weapon = e.getCurrentItem();
						p.closeInventory();
						ready = true;
						p.sendMessage(ChatColor.GOLD + "You are now ready.");
					}
				}
			}
		}
		// Cancels every click by this player, including the menu pick above, so no item moves
		// between inventories.
		if(p.equals(e.getWhoClicked())){
			e.setCancelled(true);
		}
	}
	@EventHandler
	public void onPlayerDropItemEvent(PlayerDropItemEvent e){
		if(e.getPlayer().equals(p)){
			e.setCancelled(true);
		}
	}
	public boolean isReady(){
		return ready;
	}
	public boolean isAlive() {
		return alive;
	}
	public void setAlive(boolean alive) {
		this.alive = alive;
	}
	public GameMode getGamemode() {
		return gamemode;
	}
	public ItemStack getWeapon() {
		return weapon;
	}
	public boolean isRespawning() {
		return respawning;
	}
	public void setRespawning(boolean respawing) {
		this.respawning = respawing;
	}

}
