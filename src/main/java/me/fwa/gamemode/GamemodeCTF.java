/*
 * Runs capture the flag: each team gets a TeamScore and a spawned TeamFlag at start, and the first
 * team with MAXSCORE (3) captures wins. Bukkit event handlers drive the game. Clicking an enemy
 * banner picks up that flag, and dying while wearing a carried flag as a helmet drops it where the
 * player fell. Walking within 3 blocks of one's own spawn while wearing a flag helmet scores, but
 * only while the player's own flag is at spawn. Each capture is counted both in the score list and
 * in the sidebar objective built by Gamemode.start.
 */
package me.fwa.gamemode;

import java.util.ArrayList;
import java.util.List;

import me.fwa.arena.Arena;
import me.fwa.score.TeamFlag;
import me.fwa.score.TeamScore;
import me.fwa.team.ArenaPlayer;
import me.fwa.team.BaseTeam;
import me.fwa.team.Team;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.scoreboard.Score;

public class GamemodeCTF extends Gamemode {

	private static final int MAXSCORE = 3;
	/**
	 * Rebuilt in onStart with one entry per team, and emptied in onStop.
	 */
	private List<TeamScore> score = new ArrayList<TeamScore>();
	private List<TeamFlag> flags = new ArrayList<TeamFlag>();

	public GamemodeCTF(Arena arena) {
		super(arena);
	}

	@Override
	public void onStart() {
		score.clear();
		flags.clear();
		for (Team team : tm.getTeams()) {
			score.add(new TeamScore(team));
			TeamFlag flag = new TeamFlag(team);
			flag.spawnFlag();
			flags.add(flag);
		}

	}

	@Override
	public void tick() {
		for (Team team : tm.getTeams()) {
			for (ArenaPlayer p : team.getPlayers()) {
				// A player who is dead and not already respawning is queued through team.respawn
				// with 60, so no player is queued again on every tick.
				if (!p.isAlive() && !p.isRespawning()) {
					team.respawn(p, 60);
				}
			}
		}
	}

	@Override
	public void onStop() {
		score.clear();
		// Each flag resets its block before the list is cleared, because after clearing nothing
		// here still refers to the flags.
		for (TeamFlag flag : flags) {
			flag.resetBlock();
		}

		flags.clear();

	}

	@Override
	public BaseTeam getWinningTeam() {
		for (TeamScore sc : score) {
			if (sc.getScore() == MAXSCORE) {
				return sc.getTeam();
			}
		}
		return null;
	}

	@Override
	public boolean isFinished() {
		for (TeamScore sc : score) {
			if (sc.getScore() == MAXSCORE) {
				return true;
			}
		}
		return false;
	}

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e) {
		if (tm.containsPlayingPlayer(e.getPlayer())) {
			if (tm.get(e.getPlayer()).getSpawnLocation()
					.distance(e.getPlayer().getLocation()) < 3) {
				if (e.getPlayer().getInventory().getHelmet() != null) {
					for (TeamFlag flag : flags) {
						if (e.getPlayer().getInventory().getHelmet()
								.equals(flag.getFlag())) {
							// The helmet may be any team's flag, but scoring also needs the
							// scorer's own flag to be at spawn. scored() is then called on the
							// flag being worn.
							if (getTeamFlag(e.getPlayer()).flagIsAtSpawn()) {
								flag.scored();
								for (TeamScore sc : score) {
									if (sc.getTeam().equals(
											tm.get(e.getPlayer()))) {
										tm.messageAll(sc.getTeam().getChatColor()
												+ sc.getTeam().getDyeColor()
														.toString()
												+ ChatColor.GOLD + " Team has scored");
										sc.incScore(1);
										// The sidebar key is rebuilt exactly as in Gamemode.start,
										// as colour code plus dye name, so the same line is
										// incremented.
										Score score = objective
												.getScore(sc.getTeam().getChatColor()
														+ sc.getTeam()
																.getDyeColor()
																.toString());
										score.setScore(score.getScore() + 1);
										return;
									}
								}
								return;
							}
						}
						if (e.getPlayer().getInventory().getHelmet()
								.equals(flag.getFlag())
								&& !getTeamFlag(e.getPlayer()).flagIsAtSpawn()) {
							e.getPlayer().sendMessage(
									ChatColor.RED
											+ "Your flag needs to be at base to score");
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the flag owned by the player's team, or null if no flag matches; the result of
	 * tm.get is cast to Team.
	 */
	public TeamFlag getTeamFlag(Player p) {
		Team team = (Team) tm.get(p);
		for (TeamFlag flag : flags) {
			if (team.equals(flag.getOwner())) {
				return flag;
			}
		}
		return null;
	}

	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e) {
		for (TeamFlag flag : flags) {
			if (flag.getCarrier() != null) {
				// A dead player with no helmet cannot be wearing a flag, so the handler stops at
				// once.
				if (e.getEntity().getInventory().getHelmet() == null) {
					return;
				}
				if (e.getEntity().equals(flag.getCarrier())
						&& e.getEntity().getInventory().getHelmet()
								.equals(flag.getFlag())) {
					flag.place(e.getEntity().getLocation());
				}
			}
		}
	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		if (tm.containsPlayingPlayer(e.getPlayer())) {
			if (e.getAction() == Action.LEFT_CLICK_BLOCK
					|| e.getAction() == Action.RIGHT_CLICK_BLOCK) {
				if (e.getClickedBlock() != null) {
					if (e.getClickedBlock().getType() == Material.STANDING_BANNER) {
						for (TeamFlag flag : flags) {
							if (flag.getBlock() != null) {
								if (flag.getBlock()
										.equals(e.getClickedBlock())) {
									// A banner that belongs to another team is picked up. The
									// player's own banner, if it is away from spawn, is cleared
									// and respawned at base.
									if (!tm.get(e.getPlayer()).equals(
											flag.getOwner())) {
										Team t = (Team) tm.get(e.getPlayer());
										tm.messageAll(t.getChatColor()
												+ t.getDyeColor().toString()
												+ ChatColor.GOLD + " Team has picked up "+flag.getOwner().getChatColor()+
												flag.getOwner().getDyeColor()+"'s flag");
										flag.pickUp(e.getPlayer());
									} else {
										if (!flag.flagIsAtSpawn()) {
											e.getClickedBlock().setType(
													Material.AIR);
											flag.spawnFlag();
											tm.messageAll(
													flag.getOwner().getChatColor()
													+flag.getOwner().getDyeColor()
													.toString()
													+"'s"
													+ ChatColor.GOLD
													+ " flag has been returned");
										}
									}
								}
							}

						}
					}
				}
			}
		}
	}
}
