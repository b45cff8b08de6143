package me.fwa.team;

/**
 * The kind of group a BaseTeam is, set by each subclass constructor.
 */
public enum TeamType {
	LOBBY, SPECTATOR, PLAYING;
}
