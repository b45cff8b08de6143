/*
 * Holds one arena's groups: a list of playing Teams plus a Lobby and a Spectator group, and moves
 * players between them. Players wait in the lobby, distrubutePlayers deals them round-robin into
 * the teams, spawnTeams equips and places them, and toSpectator moves every team member to the
 * spectators. Searches go through playing teams, then lobby, then spectators. addTeam, removeTeam
 * and the lobby and spectator setters keep listener registration in step with the groups held.
 */
package me.fwa.team;

import java.util.ArrayList;
import java.util.List;

import me.fwa.Plugin;
import me.fwa.arena.Arena;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class TeamManager {
	private Plugin plugin;
	private Arena arena;
	private ArrayList<Team> teams;
	private Lobby lobby;
	private Spectator spectators;
	private int maxPlayers;
	private int minPlayers;
	public TeamManager(Arena arena, Plugin plugin){
		this.plugin = plugin;
		this.arena = arena;
		lobby = new Lobby(plugin, arena);
		spectators = new Spectator(plugin, arena);
		// Per-team limits: 5 at most, 1 at least.
		maxPlayers = 5;
		minPlayers = 1;
		teams = new ArrayList<Team>();
	}

	public boolean isFull(){
		// Exact match, e.g. 2 teams at 5 each is full at exactly 10 lobby players.
		if(maxPlayers * teams.size() == lobby.getPlayers().size()){
			return true;
		}
		return false;
	}
	public boolean hasEnoughPlayers(){
		// E.g. 2 teams at minimum 1 need 2 lobby players; with no teams this is true at once.
		if(minPlayers * teams.size() <= lobby.getPlayers().size()){
			return true;
		}
		return false;
	}
	public void speedPlayers(){
		for(BaseTeam team : teams){
			for(ArenaPlayer player : team.getPlayers()){
				// Speed for 100 ticks at amplifier 2, i.e. level III.
				player.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 2, false));
			}
		}
	}
	public void feedAll(){
		for(BaseTeam team : teams){
			for(ArenaPlayer player : team.getPlayers()){
				player.getPlayer().setSaturation(20);
			}
		}
		for(ArenaPlayer player : lobby.getPlayers()){
			player.getPlayer().setSaturation(20);
		}
		for(ArenaPlayer player : spectators.getPlayers()){
			player.getPlayer().setSaturation(20);
		}
	}
	/**
	 * Round-robin, e.g. 5 lobby players over 2 teams go to teams 0,1,0,1,0, giving 3 and 2.
	 * Players are added straight to team lists, so their listeners stay registered from the lobby
	 * join. With no teams and a non-empty lobby, teams.get(0) throws.
	 */
	public void distrubutePlayers(){
		int teamIndex = 0;
		for(ArenaPlayer player : lobby.getPlayers()){
			teams.get(teamIndex).getPlayers().add(player);
			teamIndex++;
			if(teamIndex == teams.size()){
				teamIndex = 0;
			}
		}
		// The lobby list is emptied because its players now belong to the teams.
		lobby.getPlayers().clear();
	}
	public int playingTeams(){
		int count = 0;
		for(Team team : teams){
			if(team.getPlayers().size() > 0){
				count++;
			}
		}
		return count;
	}
	public boolean containsPlayingPlayer(Player p){
		for(BaseTeam team : teams){
			if(team.contains(p)){
				return true;
			}
		}
		return false;
	}
	public boolean containsPlayer(Player p){
		if(containsPlayingPlayer(p)){
			return true;
		}
		if(lobby.contains(p)){
			return true;
		}
		if(spectators.contains(p)){
			return true;
		}
		return false;
	}
	public void toSpectator(){
		for(BaseTeam team : teams){
			// Backwards because team.leave removes from the list being walked. The player's state
			// is restored, then the same ArenaPlayer is re-registered under the spectators and
			// sent to their spawn.
			for(int i = team.getPlayers().size() - 1; i >= 0; i--){
				ArenaPlayer player = team.getPlayers().get(i);
				team.leave(player);
				spectators.join(player);
				spectators.spawn(player);
			}
		}
	}
	public void printTeams(){
		System.out.println("Spectator");
		for(ArenaPlayer player : spectators.getPlayers()){
			System.out.println(player.getPlayer());
		}
		System.out.println("Lobby");
		for(ArenaPlayer player : lobby.getPlayers()){
			System.out.println(player.getPlayer());
		}
		for(BaseTeam team : teams){
			System.out.println(team.getDyeColor());
			for(ArenaPlayer player : team.getPlayers()){
				System.out.println(player.getPlayer());
			}
		}
	}
	public List<ArenaPlayer> getPlayingPlayers(){
		// A new list each call, so changing it does not change any team.
		List<ArenaPlayer> players = new ArrayList<ArenaPlayer>();
		for(BaseTeam team : teams){
			players.addAll(team.getPlayers());
		}
		return players;
	}
	public void leaveAll() {
		for(BaseTeam team : teams){
			team.leaveAll();
		}
		lobby.leaveAll();
		spectators.leaveAll();
		
	}
	public boolean containsPlayer(Player p, BaseTeam team){
		return team.contains(p);
	}
	public void showSpawnPoints(Player p){
		for(BaseTeam team : teams){
			// The block changes are sent only to this player's client, at the spawn and two blocks
			// above, the upper one taking the team's dye data.
			p.sendBlockChange(new Location(Bukkit.getWorld(arena.getLocation().getWorld()),team.getSpawn().getX(),team.getSpawn().getY(), team.getSpawn().getZ()), 89, (byte) 0);
			p.sendBlockChange(new Location(Bukkit.getWorld(arena.getLocation().getWorld()),team.getSpawn().getX(),team.getSpawn().getY() + 2, team.getSpawn().getZ()), 35, team.getDyeColor().getData());
		}
	}

	/**
	 * This creates a new instance. Members of the previous one leave, and it stops listening.
	 */
	public void setSpectators(Vector vector) {
		spectators.leaveAll();
		HandlerList.unregisterAll(spectators);
		spectators = new Spectator(vector, plugin, arena);
		Bukkit.getPluginManager().registerEvents(spectators, plugin);
	}

	public void setLobby(Vector vector) {
		// Same pattern as setSpectators: the old lobby's members leave and it stops listening
		// before the new one is registered.
		lobby.leaveAll();
		HandlerList.unregisterAll(lobby);
		lobby = new Lobby(vector, plugin, arena);
		Bukkit.getPluginManager().registerEvents(lobby, plugin);
	}

	public BaseTeam get(int i){
		return teams.get(i);
	}
	/**
	 * Returns null when the player is in no group.
	 */
	public BaseTeam get(Player p){
		for(BaseTeam team : teams){
			if(team.contains(p)){
				return team;
			}
		}
		if(lobby.contains(p)){
			return lobby;
		}
		if(spectators.contains(p)){
			return spectators;
		}
		return null;
	}
	/**
	 * First team whose spawn equals the vector, or null.
	 */
	public BaseTeam get(Vector spawn){
		for(int i = 0; i < size(); i++){
			if(teams.get(i).getSpawn().equals(spawn)){
				return get(i);
			}
		}
		return null;
	}
	public void addTeam(Team team) {
		Bukkit.getPluginManager().registerEvents(team, plugin);
		teams.add(team);
	}
	public void removeTeam(BaseTeam team) {
		HandlerList.unregisterAll(team);
		teams.remove(team);
	}
	public void removeTeam(Vector spawn) {
		if(isTeamAt(spawn)){
			removeTeam(get(spawn));
		}
	}
	public boolean isTeamAt(Vector spawn) {
		for(int i = 0; i < size(); i++){
			if(teams.get(i).getSpawn().equals(spawn)){
				return true;
			}
		}
		return false;
	}
	/**
	 * Lobby, spectators and every team must have colour and spawn, and there must be at least two
	 * teams, so a single team is never ready.
	 */
	public boolean isReady(){
		boolean ready = true;
		if(!lobby.isReady()){
			ready = false;
		}
		if(!spectators.isReady()){
			ready = false;
		}
		for(int i = 0; i < size(); i++){
			if(!get(i).isReady()){
				ready = false;
			}
		}
		if(teams.size() > 1 && ready ){
			return true;
		}
		return false;
	}
	@Override
	public String toString(){
		String s = "Lobby: " + lobby + " spectators: " + spectators + "Teams: ";
		if(teams.size() > 0){
			for(int i = 0; i < teams.size(); i++){
				s+= "Team: " + teams.get(i);
			}
		}
		return s;
	}
	public void spawnTeams() {
		for(BaseTeam team : teams){
			team.spawnAll();
		}
	}
	/**
	 * Reaches playing teams only, not the lobby or spectators.
	 */
	public void messageAll(String message){
		for(BaseTeam team : teams){
			team.messageAll(message);
		}
	}
	public int size() {
		return teams.size();
	}
	public BaseTeam getLobby() {
		return lobby;
	}
	public BaseTeam getSpectators() {
		return spectators;
	}
	public int getMaxPlayers() {
		return maxPlayers;
	}
	public void setMaxPlayers(int maxPlayers) {
		this.maxPlayers = maxPlayers;
	}
	public ArrayList<Team> getTeams() {
		return teams;
	}
}
