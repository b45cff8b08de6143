/*
 * One named arena: a bounding region, a team manager, a damage manager, the current game mode, and
 * separate arena and game statuses. update drives the game mode once the arena is fully
 * configured, and falls back from PREPARING to READY when the lobby empties. Its event handlers
 * cancel fire, spawns, explosion damage, physics and entity block changes inside the region.
 * Breaking, placing and buckets are allowed there only while arenaStatus is EDIT, and players take
 * damage only while playing during PLAYING.
 */
package me.fwa.arena;

import me.fwa.Plugin;
import me.fwa.damage.DamageManager;
import me.fwa.gamemode.Gamemode;
import me.fwa.gamemode.GamemodeCTF;
import me.fwa.gamemode.GamemodeTDM;
import me.fwa.gamemode.GamemodeType;
import me.fwa.team.TeamManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockPhysicsEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;

public class Arena implements Listener
{
	/** Variables **/
	private Plugin plugin;
	private String name;
	private ArenaLocation location;
	private TeamManager teamManager;
	private DamageManager damageManager;
	private Gamemode gm;
	private GameStatus gameStatus;
	private ArenaStatus arenaStatus;
	private GamemodeType gamemodeType;
	
	/** Init **/
	public Arena(String name, Plugin plugin)
	{
		this.plugin = plugin;
		this.location = new ArenaLocation();
		this.teamManager = new TeamManager(this, plugin);
		this.damageManager = new DamageManager();
		this.name = name;
		// A new arena starts in SETUP status with its game READY; gm stays null until setGamemode
		// is called.
		this.arenaStatus = ArenaStatus.SETUP;
		this.gameStatus = GameStatus.READY;
	}
	
	/** Update **/
	public void update()
	{
		// Only acts once the corners, world, teams and game mode are all set. A non-null
		// gamemodeType means setGamemode already built gm.
		if(isReady())
		{
			this.teamManager.feedAll();
			this.gm.update();
			
			if(this.gameStatus == GameStatus.PREPARING)
			{
				// An empty lobby while preparing sends the game back to READY.
				if(this.teamManager.getLobby().getPlayers().size() == 0)
				{
					this.gameStatus = GameStatus.READY;
				}
			}
			
		}
	}
	
	/** isReady **/
	public boolean isReady()
	{
		if(this.location.isReady() && this.teamManager.isReady() && this.gamemodeType != null)
		{
			return true;
		}
		return false;
	}
	
	/** stop **/
	public void stop()
	{
		// Only a ready arena is sure to have a non-null gm, so the game mode is stopped only then;
		// leaveAll runs in every case, so players are removed even from an arena that was never
		// fully set up.
		if(isReady())
		{
			this.gm.stop(true);
		}
		this.getTeamManager().leaveAll();
	}
	
	/** Listeners **/
	@EventHandler
	public void onBlockIgnite(BlockIgniteEvent e)
	{
		// Block.getLocation returns a fresh Location on each call, so every add below offsets the
		// block itself rather than the previous result. Ignition is cancelled if the block or any
		// of the fourteen offsets tested lies in the region, so fire just beside the edge is
		// stopped too. For example, a block one below the region's lowest x is caught by the (1,
		// 0, 0) check.
		if(this.location.contains(e.getBlock().getLocation()))
		{
			e.setCancelled(true);
		}
		else if(this.location.contains(e.getBlock().getLocation().add(0, 0, 1)))
		{
			e.setCancelled(true);
		}
		else if(this.location.contains(e.getBlock().getLocation().add(0, 1, 0)))
		{
			e.setCancelled(true);
		}
		else if(this.location.contains(e.getBlock().getLocation().add(0, 1, 1)))
		{
			e.setCancelled(true);
		}
		else if(this.location.contains(e.getBlock().getLocation().add(1, 0, 0)))
		{
			e.setCancelled(true);
		}
		else if(this.location.contains(e.getBlock().getLocation().add(1, 0, 1)))
		{
			e.setCancelled(true);
		}
		else if(this.location.contains(e.getBlock().getLocation().add(1, 1, 0)))
		{
			e.setCancelled(true);
		}
		else if(this.location.contains(e.getBlock().getLocation().add(1, 1, 1)))
		{
			e.setCancelled(true);
		}
		else if(this.location.contains(e.getBlock().getLocation().add(0, 0, -1)))
		{
			e.setCancelled(true);
		}
		else if(this.location.contains(e.getBlock().getLocation().add(0, -1, 0)))
		{
			e.setCancelled(true);
		}
		else if(this.location.contains(e.getBlock().getLocation().add(0, -1, -1)))
		{
			e.setCancelled(true);
		}
		else if(this.location.contains(e.getBlock().getLocation().add(-1, 0, 0)))
		{
			e.setCancelled(true);
		}
		else if(this.location.contains(e.getBlock().getLocation().add(-1, 0, -1)))
		{
			e.setCancelled(true);
		}
		else if(this.location.contains(e.getBlock().getLocation().add(-1, -1, 0)))
		{
			e.setCancelled(true);
		}
		else if(this.location.contains(e.getBlock().getLocation().add(-1, -1, -1)))
		{
			e.setCancelled(true);
		}
	}
	@EventHandler
	public void onBlockBurn(BlockBurnEvent e)
	{
		if(this.location.contains(e.getBlock().getLocation()))
		{
			e.setCancelled(true);
		}
	}
	@EventHandler
	public void onEntitySpawn(EntitySpawnEvent e)
	{
		// Every spawn inside the region is cancelled, whatever its cause.
		if(this.location.contains(e.getLocation()))
		{
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onEntityExplode(EntityExplodeEvent e)
	{
		// The list is walked backwards so that removing index i does not shift entries still to be
		// checked. Only region blocks are dropped, so the explosion still happens but leaves the
		// arena's blocks in place.
		for(int i = e.blockList().size() - 1; i >= 0; --i)
		{
			if(this.location.contains(e.blockList().get(i).getLocation()))
			{
				e.blockList().remove(i);
			}
		}
	}
	
	@EventHandler
	public void onEntityDamage(EntityDamageEvent e)
	{
		if(this.location.contains(e.getEntity().getLocation()))
		{
			if(e.getEntity() instanceof Player)
			{
				// setCancelled(false) actively clears a cancel that an earlier handler may have
				// set. A player who is in the region but not playing, or any player while the game
				// is not PLAYING, takes no damage.
				if(this.getTeamManager().containsPlayingPlayer((Player)e.getEntity()) && this.gameStatus == GameStatus.PLAYING)
				{
					e.setCancelled(false);
				}
				else
				{
					e.setCancelled(true);
				}
			}
			else
			{
				// Entities other than players take no damage inside the region.
				e.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void onBlockDamage(BlockDamageEvent e)
	{
		if(this.location.contains(e.getBlock().getLocation()))
		{
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onBlockExplode(BlockExplodeEvent e)
	{
		// A blast from a block inside the region is cancelled outright.
		if(this.location.contains(e.getBlock().getLocation()))
		{
			e.setCancelled(true);
		}
		// As for an entity, region blocks in the blast of a block outside are spared.
		for(int i = e.blockList().size() - 1; i >= 0; --i)
		{
			if(this.location.contains(e.blockList().get(i).getLocation()))
			{
				e.blockList().remove(i);
			}
		}
	}
	
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e)
	{
		// EDIT is the only arena status in which blocks inside the region may be broken; placing
		// below follows the same rule.
		if(this.location.contains(e.getBlock().getLocation()) && this.arenaStatus != ArenaStatus.EDIT)
		{
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent e)
	{
		if(this.location.contains(e.getBlock().getLocation()) && this.arenaStatus != ArenaStatus.EDIT)
		{
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onBlockPhysics(BlockPhysicsEvent e)
	{
		// Physics updates inside are cancelled in every status, EDIT included, unlike breaking and
		// placing.
		if(this.location.contains(e.getBlock().getLocation()))
		{
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onEntityChangeBlock(EntityChangeBlockEvent e)
	{
		if(this.location.contains(e.getBlock().getLocation()))
		{
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onPlayerBucketEmpty(PlayerBucketEmptyEvent e)
	{
		// The test uses the clicked block, and buckets are blocked outside EDIT status.
		if(this.location.contains(e.getBlockClicked().getLocation()) && this.arenaStatus != ArenaStatus.EDIT)
		{
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onPlayerBucketFill(PlayerBucketFillEvent e)
	{
		if(this.location.contains(e.getBlockClicked().getLocation()) && this.arenaStatus != ArenaStatus.EDIT)
		{
			e.setCancelled(true);
		}
	}
	
	/** toString **/
	@Override
	public String toString()
	{
		return "Arena: " + this.name + " {" + this.arenaStatus + " " + this.gameStatus + " " + this.location + " lobby: " + this.teamManager + "}";
	}
	
	/** Getters and setters **/
	public String getName() 
	{
		return this.name;
	}
	public void setName(String name) 
	{
		this.name = name;
	}
	public ArenaLocation getLocation() 
	{
		return this.location;
	}
	public void setLocation(ArenaLocation location)
	{
		this.location = location;
	}
	/**
	 * getStatus and getGameStatus both read gameStatus, and setStatus and setGameStatus both write
	 * it.
	 */
	public GameStatus getStatus() {
		return this.gameStatus;
	}
	public void setStatus(GameStatus status)
	{
		this.gameStatus = status;
	}
	public ArenaStatus getArenaStatus()
	{
		return this.arenaStatus;
	}
	public void setArenaStatus(ArenaStatus arenaStatus)
	{
		this.arenaStatus = arenaStatus;
	}
	public TeamManager getTeamManager()
	{
		return teamManager;
	}
	public GameStatus getGameStatus()
	{
		return this.gameStatus;
	}
	public void setGameStatus(GameStatus gameStatus)
	{
		this.gameStatus = gameStatus;
	}
	public GamemodeType getGamemodeType() 
	{
		return gamemodeType;
	}
	public Gamemode getGamemode()
	{
		return this.gm;
	}
	public void setGamemode(GamemodeType gamemode)
	{
		this.gamemodeType = gamemode;
		// gamemodeType is assigned before the switch, so a null argument leaves it null and then
		// throws NullPointerException. CTB builds a GamemodeCTF; TDM and any other value build a
		// GamemodeTDM.
		switch(gamemode)
		{
			case TDM:
				this.gm = new GamemodeTDM(this);
				break;
			case CTB:
				this.gm = new GamemodeCTF(this);
				break;
			default:
				this.gm = new GamemodeTDM(this);
		}
	}
	public DamageManager getDamageManager()
	{
		return damageManager;
	}
	
}
