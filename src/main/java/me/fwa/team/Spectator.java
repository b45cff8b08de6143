/*
 * Team of type SPECTATOR that puts each joining player into spectator mode after the base join. As
 * in Lobby, setColor(null) marks colour set, so only the spawn decides isReady.
 */
package me.fwa.team;

import me.fwa.Plugin;
import me.fwa.arena.Arena;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class Spectator extends BaseTeam{
	
	public Spectator(Plugin plugin, Arena arena) {
		super(TeamType.SPECTATOR, plugin, arena);
		this.setColor(null);

	}
	public Spectator(Vector spawn, Plugin plugin, Arena arena) {
		super(spawn, TeamType.SPECTATOR, plugin, arena);
		this.setColor(null);
	}
	@Override
	public void join(ArenaPlayer player){
		super.join(player);
		player.getPlayer().setGameMode(GameMode.SPECTATOR);
	}
	@Override
	public void join(Player p){
		super.join(p);
		p.setGameMode(GameMode.SPECTATOR);
	}

}
