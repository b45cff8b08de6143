/*
 * Runs the lifecycle of a game mode for an arena through repeated update calls, which move the
 * arena from PREPARING through WARMUP and PLAYING to READY. Warmup begins once the team manager
 * has enough players and the lobby team is ready. start spawns the teams, builds a sidebar
 * scoreboard and then hands over to the subclass's onStart. While PLAYING, each update checks
 * isFinished and calls tick, and stop announces the result of getWinningTeam before onStop runs.
 */
package me.fwa.gamemode;

import java.util.ArrayList;

import me.fwa.Plugin;
import me.fwa.arena.Arena;
import me.fwa.arena.GameStatus;
import me.fwa.team.ArenaPlayer;
import me.fwa.team.BaseTeam;
import me.fwa.team.Team;
import me.fwa.team.TeamManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.Listener;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public abstract class Gamemode implements Gamemodeable, Listener {

	protected Arena arena;
	protected TeamManager tm;

	protected Scoreboard scoreboard;
	protected Objective objective;
	protected int warmupTimer;
	protected int lastNumber;
	protected int warmupTimerMax = 30;

	/**
	 * Registers this instance for Bukkit events at construction, so subclass handlers fire
	 * whatever the arena's status is.
	 */
	public Gamemode(Arena arena) {
		Bukkit.getPluginManager().registerEvents(this, Plugin.plugin);
		this.arena = arena;
		this.tm = arena.getTeamManager();
	}

	@Override
	public abstract void onStart();

	@Override
	public abstract void tick();

	@Override
	public abstract void onStop();

	@Override
	public abstract boolean isFinished();

	@Override
	public abstract BaseTeam getWinningTeam();

	@Override
	public void update() {
		if (tm.hasEnoughPlayers()) {
			if (tm.getLobby().teamIsReady()
					&& arena.getGameStatus() == GameStatus.PREPARING) {
				startWarmup();
			}

		}

		// Countdown trace with warmupTimerMax 30: the first decrement gives 29, and 29/3 is 9, so
		// "Starting in: 10" is sent. A new message goes out only when the quotient changes, and
		// "Starting in: 1" is sent at timer 2. start runs at 0.
		if (arena.getGameStatus() == GameStatus.WARMUP) {
			warmupTimer--;
			if (warmupTimer == 0) {
				tm.messageAll(ChatColor.GOLD + "Game has started");
				start();
			} else if (warmupTimer / 3 <= 10) {
				// announce the countdown once per 3 updates
				if (lastNumber != warmupTimer / 3) {
					lastNumber = warmupTimer / 3;
					tm.messageAll(ChatColor.GOLD + "Starting in: "
							+ (lastNumber + 1));
				}
			}
		}

		// The win check runs before tick. stop sets the status to READY, so a game that has just
		// finished gets no tick in the same update.
		if (arena.getGameStatus() == GameStatus.PLAYING) {
			if (isFinished()) {
				stop(false);
			}
		}

		if (arena.getGameStatus() == GameStatus.PLAYING) {
			tick();
		}

		if (tm.playingTeams() < 2
				&& arena.getGameStatus() == GameStatus.PLAYING) {
			stop(false);
		}

	}

	@Override
	public void start() {
		tm.spawnTeams();
		scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
		objective = scoreboard.registerNewObjective("Score", "obj");
		objective.setDisplayName("Score");
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);

		for (Team team : tm.getTeams()) {
			// The entry name is the team's colour code plus its dye name. GamemodeCTF rebuilds
			// this exact key when scoring.
			Score score = objective.getScore(team.getChatColor()
					+ team.getDyeColor().toString());
			score.setScore(0);
		}

		for (ArenaPlayer ap : tm.getPlayingPlayers()) {
			ap.getPlayer().setScoreboard(scoreboard);
		}

		// The status becomes PLAYING before onStart, so the subclass starts with the scoreboard
		// and objective already built.
		arena.setGameStatus(GameStatus.PLAYING);
		onStart();
	}

	@Override
	public void startWarmup() {
		arena.setGameStatus(GameStatus.WARMUP);
		tm.distrubutePlayers();
		warmupTimer = warmupTimerMax;
		tm.spawnTeams();

	}

	@Override
	public void stop(boolean shutdown) {
		// The winner is read before onStop, because GamemodeCTF clears its scores there and would
		// then report no winner.
		BaseTeam team = getWinningTeam();
		for (ArenaPlayer ap : tm.getPlayingPlayers()) {
			ap.getPlayer().setScoreboard(
					Bukkit.getScoreboardManager().getNewScoreboard());
		}

		if (team != null) {
			team.messageAll(ChatColor.GOLD + "You have won");
			ArrayList<BaseTeam> teams = (ArrayList<BaseTeam>) tm.getTeams()
					.clone();
			teams.remove(team);

			for (BaseTeam t : teams) {
				t.messageAll(ChatColor.RED + "You have lost");
			}
		}

		tm.messageAll(ChatColor.GOLD + "The game has ended.");

		if (!shutdown)
			tm.toSpectator();
		arena.setGameStatus(GameStatus.READY);
		onStop();
	}

}
