/*
 * Tracks one team's banner as either a standing block or a helmet on the carrier's head, with
 * placed telling which. spawnFlag puts the block one above the team spawn, and pickUp clears the
 * block and equips the carrier. place and scored then take the helmet back, so they rely on pickUp
 * having set carrier first.
 */
package me.fwa.score;

import java.util.ArrayList;
import java.util.List;

import me.fwa.team.Team;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Banner;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BannerMeta;

public class TeamFlag {
	
	private Team owner;
	private Player carrier;
	private Block block;
	
	/**
	 * Banner item dyed in the owner's colour; pickUp equips it as the carrier's helmet.
	 */
	private ItemStack flag;
	private boolean placed;

	public TeamFlag(Team owner) {
		
		this.owner = owner;
		flag = new ItemStack(Material.BANNER);
		BannerMeta meta = (BannerMeta) flag.getItemMeta();
		meta.setBaseColor(owner.getDyeColor());
		flag.setItemMeta(meta);
	}
	
	public Team getOwner() {
		return owner;
	}

	public boolean isPlaced() {
		return placed;
	}

	public void spawnFlag() {
		
		Location loc = getOwner().getSpawnLocation().add(0, 1, 0);
		loc.getBlock().setType(Material.STANDING_BANNER);
		
		Banner b = (Banner) loc.getBlock().getState();
		b.setBaseColor(owner.getDyeColor());
		b.update();
		block = loc.getBlock();
		placed = true;
	}
	
	public boolean flagIsAtSpawn() {
		
		// Returns false once the block is air, as after pickUp, before comparing positions.
		if(block.getType() == Material.AIR) {
			return false;
		}
		
		return block.getLocation().equals(getOwner().getSpawnLocation().add(0, 1, 0));
	}
	
	public void pickUp(Player p) {
		
		block.setType(Material.AIR);
		p.getInventory().setHelmet(flag);
		carrier = p;
		placed = false;
	}
	
	public void scored() {
				
		spawnFlag();
		carrier.getInventory().setHelmet(null);
	}
	
	public void place(Location loc) {
		
		block = loc.getBlock();
		carrier.getInventory().setHelmet(null);
		loc.getBlock().setType(Material.STANDING_BANNER);
		
		Banner b = (Banner) loc.getBlock().getState();
		b.setBaseColor(owner.getDyeColor());
		b.update();
		
		carrier = null;
		placed = true;
	}
	
	private Location freeSpace(Location loc) {
		
		// Scans offsets -3 through 2 on each axis, a 6-block cube, and picks the air block nearest
		// loc; earlier finds win ties, and loc itself is returned if none is air.
		final int SIZE = 3;
		
		List<Location> locs = new ArrayList<Location>();
		Location dest = null;
		
		for(int x=-SIZE;x<SIZE;x++) {
			for(int y=-SIZE;y<SIZE;y++) {
				for(int z=-SIZE;z<SIZE;z++) {
					
					if(loc.clone().add(x,y,z).getBlock().getType() == Material.AIR) {
						
						locs.add(loc.clone().add(x, y, z));
					}
				}
			}
		}
		
		for(Location l : locs) {
			
			if(dest == null) {
				
				dest = l;
			}
			
			if(loc.distance(l) < loc.distance(dest)) {
				
				dest = l;
			}
		}
		
		if(dest == null) {
			
			return loc;
		}
		
		return dest;
	}
	
	public void resetBlock() {
		
		// block is null until spawnFlag or place has run.
		if(block != null) {
			
			block.setType(Material.AIR);
		}
	}
	
	public Player getCarrier() {
		return carrier;
	}

	public Block getBlock() {
		return block;
	}

	public ItemStack getFlag() {
		return flag;
	}
}
