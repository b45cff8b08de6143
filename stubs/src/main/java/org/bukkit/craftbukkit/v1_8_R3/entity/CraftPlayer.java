// Part of the stand-in for the Bukkit 1.8 server: an online player. What the player receives or is shown is printed as [NAME] text,
// colour codes removed. Ops hold every permission, guests none.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.material.MaterialData;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.Scoreboard;

public class CraftPlayer extends CraftEntity implements Player {
	private final String name;
	private final boolean op;
	private final PlayerInventory inventory = new PlayerInventory();
	private final List<PotionEffect> effects = new ArrayList<PotionEffect>();
	private Inventory open;
	private GameMode gameMode = GameMode.SURVIVAL;
	private double health = 20;
	private float walkSpeed = .2f, saturation = 5;
	private Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();

	public CraftPlayer(String name, boolean op, Location location) {
		super(EntityType.PLAYER, location);
		this.name = name;
		this.op = op;
	}

	/** EntityDamageEvent first; at 0 health PlayerDeathEvent; still dead after it, a respawn. */
	@Override
	public boolean damage(double amount) {
		EntityDamageEvent event = Bukkit.getPluginManager().callEvent(new EntityDamageEvent(this, amount));
		if (event.isCancelled()) {
			return false;
		}
		health = Math.max(0, health - event.getDamage());
		if (health == 0) {
			PlayerDeathEvent death = Bukkit.getPluginManager().callEvent(new PlayerDeathEvent(this, name + " died"));
			if (death.getDeathMessage() != null && !death.getDeathMessage().isEmpty()) {
				for (Player p : Bukkit.getOnlinePlayers()) {
					p.sendMessage(death.getDeathMessage());
				}
			}
			// Bukkit leaves a dead player dead until the client asks to respawn; here the player
			// is back at once with full health at the spawn point.
			if (isDead()) {
				health = 20;
				location = new Location(getWorld(), .5, 64, .5);
			}
		}
		return true;
	}

	@Override
	public void tick() {
		super.tick();
		for (int i = effects.size() - 1; i >= 0; i--) {
			PotionEffect e = effects.get(i);
			effects.remove(i);
			if (e.getDuration() > 1) {
				effects.add(i, new PotionEffect(e.getType(), e.getDuration() - 1, e.getAmplifier()));
			}
		}
	}

	@Override
	public void sendMessage(String message) {
		for (String line : message.split("\n")) {
			Bukkit.getServer().out.println("[" + name + "] " + ChatColor.stripColor(line));
		}
	}

	@Override
	public boolean hasPermission(String permission) {
		return op;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getDisplayName() {
		return name;
	}

	@Override
	public Location getEyeLocation() {
		return getLocation().add(0, 1.62, 0);
	}

	@Override
	public boolean teleport(Location location) {
		this.location = location.clone();
		return true;
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	@Override
	public void openInventory(Inventory inventory) {
		closeInventory();
		open = inventory;
	}

	@Override
	public void closeInventory() {
		Inventory closed = open;
		open = null;
		if (closed != null) {
			Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, closed));
		}
	}

	public Inventory getOpenInventory() {
		return open;
	}

	@Override
	public GameMode getGameMode() {
		return gameMode;
	}

	@Override
	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	public float getWalkSpeed() {
		return walkSpeed;
	}

	@Override
	public void setWalkSpeed(float speed) {
		walkSpeed = speed;
	}

	/**
	 * The flying state is not kept, while Bukkit stores it and throws IllegalArgumentException
	 * when flight is turned on but not allowed.
	 */
	@Override
	public void setFlying(boolean flying) {
	}

	public double getHealth() {
		return health;
	}

	@Override
	public void setHealth(double health) {
		// Values above 20 are clamped and negative ones are kept, while Bukkit throws
		// IllegalArgumentException for health below 0 or above the maximum.
		this.health = Math.min(20, health);
	}

	@Override
	public boolean isDead() {
		return health <= 0;
	}

	@Override
	public void setSaturation(float saturation) {
		this.saturation = saturation;
	}

	public List<PotionEffect> getActivePotionEffects() {
		return effects;
	}

	/** An effect of the same type is replaced. */
	@Override
	public boolean addPotionEffect(PotionEffect effect) {
		effects.removeIf(e -> e.getType() == effect.getType());
		effects.add(effect);
		return true;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	@Override
	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	/** Shown to this player alone; the world is unchanged. */
	@SuppressWarnings("deprecation")
	@Override
	public void sendBlockChange(Location l, int material, byte data) {
		Block b = l.getBlock();
		sendMessage("shown block " + b.getX() + " " + b.getY() + " " + b.getZ() + ": " + new MaterialData(Material.getMaterial(material), data));
	}

	/**
	 * Does nothing, while Bukkit sends the effect to this player's client.
	 */
	@Override
	public void playEffect(Location location, Effect effect, int data) {
	}
}
