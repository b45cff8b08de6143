// Part of the stand-in for the Bukkit 1.8 server: an online player.
package org.bukkit.entity;

import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends Entity, CommandSender {
	String getDisplayName();

	Location getEyeLocation();

	boolean teleport(Location location);

	PlayerInventory getInventory();

	ItemStack getItemInHand();

	/**
	 * Returns nothing in this stub, unlike Bukkit, where opening an inventory returns its
	 * InventoryView.
	 */
	void openInventory(Inventory inventory);

	void closeInventory();

	GameMode getGameMode();

	void setGameMode(GameMode mode);

	void setWalkSpeed(float speed);

	void setFlying(boolean flying);

	void setHealth(double health);

	void setSaturation(float saturation);

	boolean addPotionEffect(PotionEffect effect);

	void setScoreboard(Scoreboard scoreboard);

	void sendBlockChange(Location location, int material, byte data);

	void playEffect(Location location, Effect effect, int data);
}
