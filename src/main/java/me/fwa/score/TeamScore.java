package me.fwa.score;

import me.fwa.team.Team;

/**
 * One team's score in a capture game.
 */
public class TeamScore {
	
	private Team team;
	private int score;
	
	public TeamScore(Team team) {
		
		this.team = team;
	}
	
	public Team getTeam() {
		return team;
	}
	
	public int getScore() {
		return score;
	}
	
	public void incScore(int amount) {
		
		score += amount;
	}
}
