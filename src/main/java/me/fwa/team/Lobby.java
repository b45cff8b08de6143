/*
 * Waiting team of type LOBBY; setColor(null) marks colour set, so readiness depends only on a
 * spawn.
 */
package me.fwa.team;

import me.fwa.Plugin;
import me.fwa.arena.Arena;

import org.bukkit.util.Vector;

public class Lobby extends BaseTeam{

	public Lobby(Plugin plugin, Arena arena) {
		super(TeamType.LOBBY, plugin, arena);
		this.setColor(null);
	}
	public Lobby(Vector spawn, Plugin plugin, Arena arena) {
		super(spawn, TeamType.LOBBY, plugin, arena);
		this.setColor(null);
	}
	
}
