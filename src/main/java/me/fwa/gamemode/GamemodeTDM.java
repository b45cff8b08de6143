/*
 * Runs team deathmatch, which needs no per-round setup. The game ends when exactly one team has a
 * living player, and that team wins.
 */
package me.fwa.gamemode;

import me.fwa.arena.Arena;
import me.fwa.team.ArenaPlayer;
import me.fwa.team.BaseTeam;

public class GamemodeTDM extends Gamemode {

	public GamemodeTDM(Arena arena) {
		super(arena);
	}

	@Override
	public void onStart() {

	}

	@Override
	public void tick() {

	}

	@Override
	public void onStop() {

	}

	@Override
	public boolean isFinished() {
		// Counts teams rather than players, because the break stops at a team's first living
		// member. Two living teams give 2, which is not finished, and no living players give 0,
		// which is not finished either.
		int teamsalive = 0;
		for (BaseTeam team : tm.getTeams()) {
			for (ArenaPlayer p : team.getPlayers()) {
				if (p.isAlive()) {
					teamsalive++;
					break;
				}
			}
		}
		if (teamsalive == 1) {
			return true;
		}
		return false;
	}

	@Override
	public BaseTeam getWinningTeam() {
		// Only a finished game, with one team left alive, has a winner.
		if (!isFinished()) {
			return null;
		}
		for (BaseTeam team : tm.getTeams()) {
			for (ArenaPlayer p : team.getPlayers()) {
				if (p.isAlive()) {
					return team;
				}
			}
		}
		return null;
	}

}
