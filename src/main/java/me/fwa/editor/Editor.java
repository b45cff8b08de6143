/*
 * Runs one player's setup session for one arena. Construction puts the arena into SETUP, saves the
 * player's inventory and hands out five gold tools. The event handlers act only for that player
 * and turn tool clicks into region corners, team spawns, lobby and spectator warps and gamemode
 * choices. Adding a team takes two steps: a left-click stores a pending team and opens a wool
 * menu, and picking a wool finishes it. Typing done, quitting or being kicked ends the session
 * through quitEditing, which restores the inventory, saves the arena and unregisters the listener.
 */
package me.fwa.editor;

import java.util.ArrayList;
import java.util.List;

import me.fwa.Plugin;
import me.fwa.arena.Arena;
import me.fwa.arena.ArenaStatus;
import me.fwa.gamemode.GamemodeType;
import me.fwa.team.Team;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.Wool;
import org.bukkit.util.Vector;

public class Editor implements Listener {
	private EditorManager em;
	private Plugin plugin;

	private Player editor;
	/**
	 * Snapshot of the player's inventory, taken before the tools replace it; quitEditing puts it
	 * back.
	 */
	private ItemStack[] inv;

	private final ItemStack region, team, lobby, spectate, gamemode;
	/**
	 * Nine entries, one per hotbar position; only indices 0 to 4 are filled.
	 */
	private final ItemStack[] tools;
	/**
	 * The same title is used to create the color menu and to recognise it in the close and click
	 * handlers.
	 */
	private final String inventoryMenu = "Team Color";

	private Arena arena;

	/**
	 * Team waiting for its color between the spawn click and the wool pick; null when no creation
	 * is pending.
	 */
	private Team tempTeam;

	public Editor(Player player, Arena arena, EditorManager em, Plugin plugin) {
		this.plugin = plugin;
		// Marked SETUP first; quitEditing later moves it to ENABLED or DISABLED.
		arena.setArenaStatus(ArenaStatus.SETUP);
		this.em = em;
		this.arena = arena;
		this.editor = player;
		// Copied before setContents below overwrites the inventory.
		this.inv = editor.getInventory().getContents().clone();

		tools = new ItemStack[9];

		// Create the item stacks
		region = new ItemStack(Material.GOLD_AXE);
		ItemMeta regionMeta = region.getItemMeta();
		regionMeta.setDisplayName("Arena Region");
		List<String> regionLore = new ArrayList<>();
		regionLore.add(ChatColor.RED + "Left: Set P1");
		regionLore.add(ChatColor.BLUE + "Right: Set P2");
		regionMeta.setLore(regionLore);
		region.setItemMeta(regionMeta);
		tools[0] = region;

		// TEAM
		team = new ItemStack(Material.GOLD_PICKAXE);
		ItemMeta teamMeta = team.getItemMeta();
		teamMeta.setDisplayName("Teams");
		List<String> teamLore = new ArrayList<>();
		teamLore.add(ChatColor.RED + "Left: Add Team");
		teamLore.add(ChatColor.BLUE + "Right: Remove Team");
		teamMeta.setLore(teamLore);
		team.setItemMeta(teamMeta);
		tools[1] = team;

		lobby = new ItemStack(Material.GOLD_HOE);
		ItemMeta lobbyMeta = lobby.getItemMeta();
		lobbyMeta.setDisplayName("Lobby warp");
		List<String> lobbylore = new ArrayList<>();
		lobbylore.add(ChatColor.RED + "Right: set warp");
		lobbyMeta.setLore(lobbylore);
		lobby.setItemMeta(lobbyMeta);
		tools[2] = lobby;

		spectate = new ItemStack(Material.GOLD_SWORD);
		ItemMeta spectateMeta = spectate.getItemMeta();
		spectateMeta.setDisplayName("Specate warp");
		List<String> spectatelore = new ArrayList<>();
		spectatelore.add(ChatColor.RED + "Right: set warp");
		spectateMeta.setLore(spectatelore);
		spectate.setItemMeta(spectateMeta);
		tools[3] = spectate;

		gamemode = new ItemStack(Material.GOLD_INGOT);
		ItemMeta gamemodeMeta = gamemode.getItemMeta();
		gamemodeMeta.setDisplayName("Gamemode");
		List<String> gamemodelore = new ArrayList<>();
		gamemodelore.add(ChatColor.GOLD + "Click to cycle through the gamemodes");
		gamemodeMeta.setLore(gamemodelore);
		gamemode.setItemMeta(gamemodeMeta);
		tools[4] = gamemode;

		// Finally set them:
		editor.getInventory().setContents(tools);
	}

	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		// The listener receives every player's events, so each handler first filters on the
		// editing player.
		if (e.getPlayer().equals(editor)) {
			if (e.getItem() != null) {
				
				// REGION
				if (e.getItem().equals(region)) {
					// The world name is taken from the editor's position on any use of this tool,
					// even a click that sets no corner.
					this.arena.getLocation().setWorld(editor.getLocation().getWorld().getName());
					if (e.getAction() == Action.LEFT_CLICK_BLOCK) {
						editor.sendMessage(ChatColor.GOLD + "P1 set");
						// Corners are stored as block coordinates: a click on block (10, 64, -3)
						// stores exactly that vector.
						this.arena.getLocation().setP1(new Vector(e.getClickedBlock().getX(), e.getClickedBlock().getY(), e.getClickedBlock().getZ()));
					}
					else if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
						editor.sendMessage(ChatColor.GOLD + "P2 set");
						this.arena.getLocation().setP2(new Vector(e.getClickedBlock().getX(), e.getClickedBlock().getY(), e.getClickedBlock().getZ()));
					}
				}
				
				// TEAM
				else if (e.getItem().equals(team)) {
					if (e.getAction() == Action.LEFT_CLICK_BLOCK) {
						// The clicked block becomes the spawn; a second team on the same block
						// vector is refused.
						Vector spawn = new Vector(e.getClickedBlock().getX(), e.getClickedBlock().getY(), e.getClickedBlock().getZ());
						if(!this.arena.getTeamManager().isTeamAt(spawn)) {
							// The team is not added yet; it waits in tempTeam until a wool is
							// picked.
							tempTeam = new Team(spawn, this.plugin, this.arena);
							this.openTeamColorMenu(editor);
						} else {
							editor.sendMessage(ChatColor.RED + "A team has a spawnpoint here already.");
						}
						
					} else if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
						if(this.arena.getTeamManager().isTeamAt(new Vector(e.getClickedBlock().getX(), e.getClickedBlock().getY(), e.getClickedBlock().getZ()))) {
							this.arena.getTeamManager().removeTeam(new Vector(e.getClickedBlock().getX(), e.getClickedBlock().getY(), e.getClickedBlock().getZ()));
							editor.sendMessage(ChatColor.GOLD + "Team removed");
						} else {
							editor.sendMessage(ChatColor.RED + "No team to remove here.");
						}
					} else if (e.getAction() == Action.RIGHT_CLICK_AIR) {
						// Right-clicking air with the team tool only shows the existing spawn
						// points.
						this.arena.getTeamManager().showSpawnPoints(editor);
					}
				}
				
				//LOBBY
				else if(e.getItem().equals(lobby)) {
					if(e.getAction() == Action.RIGHT_CLICK_BLOCK) {
						// Cancelled, so the hoe tills no block and keeps equal to the tool.
						e.setCancelled(true);
						this.arena.getTeamManager().setLobby(new Vector(e.getClickedBlock().getX(), e.getClickedBlock().getY(), e.getClickedBlock().getZ()));
						editor.sendMessage(ChatColor.GOLD + "Lobby warp set");
					}
				}
				
				//SPECTATE
				else if(e.getItem().equals(spectate)) {
					if(e.getAction() == Action.RIGHT_CLICK_BLOCK) {
						this.arena.getTeamManager().setSpectators(new Vector(e.getClickedBlock().getX(), e.getClickedBlock().getY(), e.getClickedBlock().getZ()));
						editor.sendMessage(ChatColor.GOLD + "Spectate warp set");
					}
				}
				
				//GAMEMODE
				else if(e.getItem().equals(gamemode)) {
					// With no gamemode set yet, the first enum constant is chosen; otherwise the
					// value returned by GamemodeType.cycle replaces the current one on each click.
					if(this.arena.getGamemodeType() == null) {
						this.arena.setGamemode(GamemodeType.values()[0]);
					} else {
						this.arena.setGamemode(GamemodeType.cycle(this.arena.getGamemodeType()));
					}
					e.getPlayer().sendMessage(ChatColor.RED + "Gamemode selected: " + this.arena.getGamemodeType());
				}
			}
		}
	}

	@EventHandler
	public void onInventoryClose(InventoryCloseEvent e) {
		if(e.getPlayer().equals(editor)) {
			// Closing the color menu while a team is still pending drops that team, so an
			// unfinished team never reaches the team manager.
			if (e.getInventory().getName().equals(inventoryMenu) && tempTeam != null) {
				tempTeam = null;
				editor.sendMessage(ChatColor.RED + "Team creation canceled");
			}
		}
		
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		if(e.getWhoClicked().equals(editor)) {
			if(e.getClickedInventory() != null && e.getClickedInventory().getName().equals(inventoryMenu)) {
				// Clicks on empty slots or on non-wool items are ignored, and the menu stays open.
				if (e.getCurrentItem() != null && e.getCurrentItem().getType() == Material.WOOL) {
					Wool wool = (Wool) e.getCurrentItem().getData();
					// The wool's dye color is converted to a Color for the team.
					Color c = wool.getColor().getColor();
					tempTeam.setColor(c);
					this.arena.getTeamManager().addTeam(tempTeam);
					editor.sendMessage(ChatColor.GOLD + "Team Created " + tempTeam.getSpawn() + " " + tempTeam.getDyeColor());
					// Cleared before closeInventory, because closing fires onInventoryClose, which
					// would otherwise report the creation as canceled.
					tempTeam = null;
					editor.closeInventory();
				}
			}
		}
	}

	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent e) {
		if(e.getPlayer().equals(this.editor)) {
			// The match ignores case, and the message is cancelled so done is not broadcast.
			if (e.getMessage().equalsIgnoreCase("done")) {
				e.setCancelled(true);
				this.quitEditing();
			}
		}
	}

	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		if (e.getPlayer().equals(editor)) {
			this.quitEditing();

		}
	}

	@EventHandler
	public void onPlayerKick(PlayerKickEvent e) {
		if (e.getPlayer().equals(editor)) {
			this.quitEditing();

		}
	}

	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		if (e.getPlayer().equals(editor)) {
			if (e.getPlayer().getItemInHand() != null) {
				// Breaking is cancelled while holding the lobby, spectate, region or team tool, so
				// left-clicks that set points do not destroy blocks.
				if (e.getPlayer().getItemInHand().equals(lobby) || e.getPlayer().getItemInHand().equals(spectate) || e.getPlayer().getItemInHand().equals(region) || e.getPlayer().getItemInHand().equals(team)) {
					e.setCancelled(true);
				}
			}
		}
	}

	public void quitEditing() {
		// isReady decides whether the arena becomes playable; an incomplete setup is saved as
		// DISABLED.
		if(arena.isReady()) {
			arena.setArenaStatus(ArenaStatus.ENABLED);
		}else {
			arena.setArenaStatus(ArenaStatus.DISABLED);
		}
	    // Restores the inventory saved in the constructor, which removes the tools.
	    editor.getInventory().setContents(inv);
		em.getAm().saveArena(arena);
		// Last step: unregisters this listener and drops it from the manager's list, so no handler
		// here runs after this.
		em.removeEditor(this);
	}

	public void openTeamColorMenu(Player p) {
		// Eighteen slots in two rows of nine; the wools fill slots 0 to 15, and slots 16 and 17
		// stay empty.
		Inventory inv = Bukkit.createInventory(null, 18, this.inventoryMenu);

		// One wool block for each of the 16 colors
		for (int i = 0; i < 16; i++) {
			// The data byte i gives each stack a different wool variant, which onInventoryClick
			// reads back as the team color.
			ItemStack wool = new ItemStack(Material.WOOL, 1, (short) 1, (byte) i);
			inv.setItem(i, wool);
		}
		p.openInventory(inv);
	}

	public Player getEditor() {
		return editor;
	}

	public Arena getArena() {
		return arena;
	}

}
