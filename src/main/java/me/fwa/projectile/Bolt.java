/*
 * Defines three shared spell projectiles that fly as ordinary arrows. launch spawns the arrows,
 * tags them with the bolt name and shooter, and keeps them in that bolt's own list. tickBolts
 * drops dead or spent arrows from each list and draws a trail burst on the rest. hitAll offers an
 * arrow to every bolt, and only the bolt that launched it bursts, removes it and applies fire,
 * knockback, damage and potions to nearby entities.
 */
package me.fwa.projectile;

import java.util.ArrayList;
import java.util.List;

import me.fwa.Plugin;
import me.fwa.arena.ArenaManager;
import me.fwa.potion.PotionListBuilder;

import net.minecraft.server.v1_8_R3.DamageSource;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Effect;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class Bolt {

	private String name;
	/**
	 * Arrows launched by this bolt and not yet pruned by tick; membership here decides which bolt
	 * handles a hit.
	 */
	private List<Arrow> arrows;
	private FireworkEffect launchEffect,trailEffect,hitEffect;
	private BoltEffect effect;
	private float speed,spread,range,knockbackStrength;
	private int damage,fireTicks;
	private boolean knockback,ignite;
	private List<PotionEffect> potionEffects;
	
	/**
	 * Arguments after the colours are effects, speed, spread, damage, range, ignite, fireTicks,
	 * knockback and knockbackStrength, so fireball deals 4 damage within 3 blocks each way and
	 * sets targets alight for 2 ticks, without knockback.
	 */
	public static Bolt fireball = new Bolt("Fireball",
			BoltEffect.SINGLE,
			FireworkEffect.builder().with(FireworkEffect.Type.BALL).withColor(Color.ORANGE).withColor(Color.RED).withColor(Color.YELLOW).build(),
			FireworkEffect.builder().with(FireworkEffect.Type.BURST).withColor(Color.ORANGE).withColor(Color.RED).withColor(Color.YELLOW).build(),
			FireworkEffect.builder().with(FireworkEffect.Type.BALL).withColor(Color.ORANGE).withColor(Color.RED).withColor(Color.YELLOW).build(),
			null,3f,3f,4,3f,true,2,false,.6f);
	
	/**
	 * Blizzard fires four arrows at spread 15 and gives each player it reaches Slowness at
	 * amplifier 2 for 100 ticks.
	 */
	public static Bolt blizzard = new Bolt("Blizzard",
			BoltEffect.MULTISHOT,
			FireworkEffect.builder().with(FireworkEffect.Type.BALL).withColor(Color.WHITE).withColor(Color.AQUA).build(),
			FireworkEffect.builder().with(FireworkEffect.Type.BURST).withColor(Color.WHITE).withColor(Color.AQUA).build(),
			FireworkEffect.builder().with(FireworkEffect.Type.BALL).withColor(Color.WHITE).withColor(Color.AQUA).build(),
			new PotionListBuilder().add(new PotionEffect(PotionEffectType.SLOW,100,2)).build(),
			1.5f,15f,8,4f,false,0,false,.8f);
	
	public static Bolt arcanebolt = new Bolt("Arcanebolt",
			BoltEffect.SINGLE,
			FireworkEffect.builder().with(FireworkEffect.Type.BALL).withColor(Color.FUCHSIA).withColor(Color.PURPLE).withColor(Color.SILVER).build(),
			FireworkEffect.builder().with(FireworkEffect.Type.BURST).withColor(Color.FUCHSIA).withColor(Color.PURPLE).withColor(Color.SILVER).build(),
			FireworkEffect.builder().with(FireworkEffect.Type.STAR).withColor(Color.FUCHSIA).withColor(Color.PURPLE).withColor(Color.SILVER).build(),
			null,6f,0f,10,5f,false,0,true,1.1f);
	
	public Bolt(String name,BoltEffect effect,FireworkEffect launch, FireworkEffect trail, FireworkEffect hit, List<PotionEffect> effects, float speed, float spread, int damage, float range, boolean ignite, int fireTicks, boolean knockback, float knockbackStrength) {
		
		this.name = name;
		arrows = new ArrayList<Arrow>();
		trailEffect = trail;
		launchEffect = launch;
		hitEffect = hit;
		potionEffects = effects;
		this.effect = effect;
		this.speed = speed;
		this.spread = spread;
		this.damage = damage;
		this.range = range;
		this.ignite = ignite;
		this.fireTicks = fireTicks;
		this.knockback = knockback;
		this.knockbackStrength = knockbackStrength;
	}
	
	public void launch(Location location, Vector direction, Player p) {
		
		List<Arrow> list = new ArrayList<Arrow>();
		
		switch(effect) {
		
		case SINGLE:
			
			Arrow arrow = location.getWorld().spawnArrow(location, direction, speed, spread);
			arrows.add(arrow);
			list.add(arrow);
			
			playEffect(arrow, launchEffect);
			
			break;
			
		// Spawns four arrows in all, the first plus three more, all with the same direction;
		// spread alone scatters them, and only the first gets the launch burst.
		case MULTISHOT:
			
			Arrow a = location.getWorld().spawnArrow(location, direction, speed, spread);
			arrows.add(a);
			list.add(a);
			
			for(int i = 0;i < 3;i++) {
				
				Arrow as = location.getWorld().spawnArrow(location, direction, speed, spread);
				arrows.add(as);
				list.add(as);
			}
			
			playEffect(a,launchEffect);

			break;
		
		}
		
		// The name identifies the bolt, and the shooter's name is what hit later turns back into a
		// player.
		for(Arrow arrow : list) {
			
			arrow.setMetadata("Bolt", new FixedMetadataValue(Plugin.plugin, name));
			arrow.setMetadata("Shooter", new FixedMetadataValue(Plugin.plugin, p.getName()));
		}
	}
	
	public void tick() {
		
		// Walks backward so removing an index does not skip the next arrow. Arrows that are gone
		// without a hit, such as those that vanish in flight, are dropped too.
		for(int i = arrows.size() - 1;i >= 0;i--) {
			
			if(arrows.get(i).isDead()) {
				
				arrows.remove(i);
			}
			else if(arrows.get(i).hasMetadata("Alive")) {
				
				// hit sets Alive to false, which also drops that arrow here.
				boolean alive = arrows.get(i).getMetadata("Alive").get(0).asBoolean();
				
				if(!alive) {
					
					arrows.remove(i);
				}
			}
		}
		
		// Runs after pruning, so each remaining arrow gets one trail burst per call.
		for(int i = 0;i < arrows.size();i++) {
			
			playEffect(arrows.get(i),trailEffect);
			
		}
		
	}
	
	public void hit(Arrow arrow) {
		
		// hitAll passes every hit arrow to all three bolts, so this check leaves the work to the
		// bolt that launched it.
		if(arrows.contains(arrow)) {
			
			playEffect(arrow,hitEffect);
			
			arrow.setMetadata("Alive", new FixedMetadataValue(Plugin.plugin,false));
			arrow.remove();
			
			// The three arguments are half-extents, so range 3 covers a 6-block cube centred on
			// the arrow.
			List<Entity> entities = arrow.getNearbyEntities(range, range, range);
			
			for(Entity entity : entities) {
				
				if(entity.getType() != EntityType.ARROW && entity.getType() != EntityType.FIREWORK && entity.getType() != EntityType.DROPPED_ITEM) {
					
					if(ignite)
					((CraftEntity)entity).getHandle().setOnFire(fireTicks);
					
					if(knockback) {
					
						// Pushes away from the arrow with an upward lift: a target 2 blocks east
						// gives (1,0,0), plus (0,1,0) is (1,1,0), times arcanebolt's 1.1 is
						// (1.1,1.1,0).
						entity.setVelocity(entity.getLocation().subtract(arrow.getLocation()).toVector().normalize().add(new Vector(0,1,0)).multiply(knockbackStrength));
					}
					
					// The shooter is looked up only when the target is a player, so damage credit
					// and the shooter's effect apply just to player targets, and p stays null if
					// the shooter is offline.
					Player p = null;
					
					if(entity instanceof Player) {
						
						if(arrow.hasMetadata("Shooter")) {
							
							p = Bukkit.getPlayer(arrow.getMetadata("Shooter").get(0).asString());
						}
					}
					
					if(damage > 0) {
						
						((CraftEntity)entity).getHandle().damageEntity(DamageSource.GENERIC, damage);
						
						// Records the hit in the victim's arena, crediting the shooter and this
						// bolt, when the victim is in one.
						if(p != null && ArenaManager.get((Player)entity) != null) {
						
							ArenaManager.get((Player)entity).getDamageManager().add((Player)entity, p, this, damage);
						}
					}
					
					if(p != null) {
						
						p.playEffect(p.getLocation(),Effect.BOW_FIRE,5);
					}
					
					if(potionEffects != null) {
						
						// Potion effects reach players only; other entities still take fire,
						// knockback and damage.
						for(int i = 0;i < potionEffects.size();i++) {
							
							if(entity instanceof Player) {
								
								((Player)entity).addPotionEffect(potionEffects.get(i));
							}
						}
					}
				}
			}
		}
	}
	
	public static void tickBolts() {
		
		fireball.tick();
		blizzard.tick();
		arcanebolt.tick();
	}
	
	public static void hitAll(Arrow arrow) {
		
		fireball.hit(arrow);
		blizzard.hit(arrow);
		arcanebolt.hit(arrow);
	}
	
	/**
	 * The firework flies backward at 0.3 of the arrow's velocity, so (0,0,3) gives (0,0,-0.9), and
	 * is detonated one tick later.
	 */
	private void playEffect(Arrow arrow, FireworkEffect effect) {
		
		final Firework firework = (Firework) arrow.getLocation().getWorld().spawnEntity(arrow.getLocation(),EntityType.FIREWORK);
		FireworkMeta meta = firework.getFireworkMeta();
		meta.addEffect(effect);
		firework.setFireworkMeta(meta);
		firework.setVelocity(arrow.getVelocity().multiply(-.3));
		
		new BukkitRunnable() {
			
			@Override
			public void run() {
				
				firework.detonate();
			}
		}.runTaskLater(Plugin.plugin, 1L);
	}

	public String getName() {
		return name;
	}

	public float getRange() {
		return range;
	}

	/**
	 * This bolt is a shared static instance, so a new range applies to every later hit of it.
	 */
	public void setRange(float range) {
		this.range = range;
	}
	
}
