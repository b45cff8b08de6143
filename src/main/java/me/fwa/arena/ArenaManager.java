/*
 * Keeps the static list of arenas, loads them from arenas.yml in the plugin's data folder when
 * built, and writes them back on save, delete and disable. The /fwa command handler checks each
 * subcommand's permission and the arena's status, then hands off to that arena's team manager, its
 * gamemode or the editor manager. A scheduler task updates every arena every 5 ticks. Because the
 * list is static, the name and player lookups can be called without an instance, and both load and
 * create put arenas into it through addArena, which registers them as listeners.
 */
package me.fwa.arena;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;

import me.fwa.Plugin;
import me.fwa.editor.EditorManager;
import me.fwa.gamemode.GamemodeType;
import me.fwa.team.BaseTeam;
import me.fwa.team.Team;
import me.fwa.team.TeamType;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.util.Vector;

public class ArenaManager implements CommandExecutor, Runnable{
	private Plugin plugin;
	private File file;
	private YamlConfiguration yml;
	
	/**
	 * Static so the static lookups can read it; each constructor call replaces it with an empty
	 * list before loading.
	 */
	private static ArrayList<Arena> arenas;
	
	private EditorManager em;
	
	public ArenaManager(Plugin plugin){
		this.plugin = plugin;
		
		arenas = new ArrayList<Arena>();
		
		// Built before load so setup and create can hand arenas to it, and registered so it
		// receives events.
		em = new EditorManager(this, plugin);
		Bukkit.getPluginManager().registerEvents(em, plugin);
		
		//create folder
		plugin.getDataFolder().mkdirs();
		// The file is created if absent so the load below reads an existing file; an IOException
		// is only printed and construction carries on.
		file = new File(plugin.getDataFolder().getAbsolutePath() + "/arenas.yml");
		try {
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		//load file
		yml = YamlConfiguration.loadConfiguration(file);
		
		//load arenas
		load();
		
		//start task
		Bukkit.getServer().getScheduler().runTaskTimer(plugin, this, 5L, 5L);
	}

	/**
	 * Called on the server thread by the timer started in the constructor, first after 5 ticks and
	 * then every 5 ticks, so each arena advances its own state.
	 */
	@Override
	public void run() {
		for(Arena arena : arenas)
			arena.update();
	}
	
	/**
	 * Writes every arena to the file first, then drops all editors, then stops each arena.
	 */
	public void disable(){
		saveAll();
		getEm().removeAll();
		for(Arena arena : arenas)
			arena.stop();
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player){
			Player p = (Player) sender;
			
			//two or more args
			if(args.length > 1){
				//create arena
				if(args[0].equalsIgnoreCase("create") && args.length > 1){
					if(p.hasPermission("fwa.create")){
						createArena(p, args[1]);
						return true;
					}
					else{
						p.sendMessage(ChatColor.RED + "You are not allowed to use this command");
						return true;
					}
				}
				//delete command
				else if(args[0].equalsIgnoreCase("delete")){
					if(p.hasPermission("fwa.delete")) {
						deleteArena(p, args[1]);
						return true;
					}
					else{
						p.sendMessage(ChatColor.RED + "You are not allowed to use this command");
						return true;
					}
				}
				//setup command
				else if(args[0].equalsIgnoreCase("setup")){
					if(p.hasPermission("fwa.setup")){
						setupArena(p, args[1]);
						return true;
					}
					else{
						p.sendMessage(ChatColor.RED + "You are not allowed to use this command");
						return true;
					}
				}
				//edit command
				else if(args[0].equalsIgnoreCase("edit")){
					if(p.hasPermission("fwa.edit")){
						editArena(p, args[1]);
						return true;
					}
					else{
						p.sendMessage(ChatColor.RED + "You are not allowed to use this command");
						return true;
					}
				}
				//save command
				else if(args[0].equalsIgnoreCase("save")){
					if(p.hasPermission("fwa.save")) {
						saveAll();
						p.sendMessage(ChatColor.GOLD + "arenas saved");
						return true;
					}
					else{
						p.sendMessage(ChatColor.RED + "You are not allowed to use this command");
						return true;
					}
				}
				//reload command
				else if(args[0].equalsIgnoreCase("reload")){
					if(p.hasPermission("fwa.reload")) {
						// The arenas held are replaced by those in the file, not added to.
						for(int i = arenas.size() - 1; i >= 0; i--)
							removeArena(arenas.get(i));
						// The loop above walks backwards because removeArena shrinks the list; the
						// file is then re-read so changes made on disk are in the config that load
						// rebuilds from.
						yml = YamlConfiguration.loadConfiguration(file);
						load();
						p.sendMessage(ChatColor.GOLD + "arenas reloaded");
						return true;
					}
					else{
						p.sendMessage(ChatColor.RED + "You are not allowed to use this command");
						return true;
					}
				}
				//list command
				else if(args[0].equalsIgnoreCase("list")){
					if(p.hasPermission("fwa.list")) {
						String message = ChatColor.AQUA + "Arenas: " + "\n" + ChatColor.GOLD;
						for(int i = 0; i < arenas.size(); i++){
							// Indexes follow list order, which is file order from load followed by
							// arenas created since.
							message += i + ": " + arenas.get(i) + "\n";
						}
						p.sendMessage(message);
						return true;
					}
					else{
						p.sendMessage(ChatColor.RED + "You are not allowed to use this command");
						return true;
					}
				}
				//join command
				else if(args[0].equalsIgnoreCase("join")){
					// Checks run in order: the arena exists, it is ENABLED, then whether the
					// player is already in any arena. Once contains has passed, get(args[1]) is
					// non-null at each later use.
					if(p.hasPermission("fwa.join")) {
						//check if arena exist
						if(!contains(args[1])){
							p.sendMessage(ChatColor.RED + "A arena with this name does not exist");
							return true;
						}
						//check if arena disabeled
						else if(get(args[1]).getArenaStatus() != ArenaStatus.ENABLED){
							p.sendMessage(ChatColor.RED + "This arena is currently disabeled");
							return true;
						}
						//check if player is in arena
						else if(isPlayerInArena(p)){
							Arena arena = get(p);
							
							//is player was spectator
							if(arena.getTeamManager().get(p).getType() == TeamType.SPECTATOR){
								// A spectator of any arena may move straight into the named
								// arena's lobby. They leave their spectator team first, and the
								// arena is set to PREPARING without the busy or full checks used
								// for other players.
								arena.getTeamManager().get(p).leave(p);
								get(args[1]).getTeamManager().getLobby().join(p);
								get(args[1]).getTeamManager().getLobby().spawn(p);
								get(args[1]).setStatus(GameStatus.PREPARING);
								return true;
							}
							else{
								p.sendMessage(ChatColor.RED + "You got to leave your current arena first");
								return true;
							}
						}
						else{
							//check if ready or preparing
							if(get(args[1]).getStatus() != GameStatus.READY && get(args[1]).getStatus() != GameStatus.PREPARING){
								// Only a READY or PREPARING arena takes new players, and a full
								// team manager turns them away; otherwise the player joins the
								// lobby, spawns there and the arena moves to PREPARING.
								p.sendMessage(ChatColor.RED + "This arena is already busy");
								return true;
							}
							//check if arena is full
							else if(get(args[1]).getTeamManager().isFull()){
								p.sendMessage(ChatColor.RED + "This arena is full");
								return true;
							}
							else{
								get(args[1]).getTeamManager().getLobby().join(p);
								get(args[1]).getTeamManager().getLobby().spawn(p);
								get(args[1]).setStatus(GameStatus.PREPARING);
								return true;
							}
						}
					}
					else{
						p.sendMessage(ChatColor.RED + "You are not allowed to use this command");
						return true;
					}
				}
				//spectator command
				else if(args[0].equalsIgnoreCase("spectate")){
					// Unlike join, spectating skips the game status and full checks, and anyone
					// already in an arena, spectators included, must leave first.
					if(p.hasPermission("fwa.spectate")) {
						//check if arena exist
						if(!contains(args[1])){
							p.sendMessage(ChatColor.RED + "A arena with this name does not exist");
							return true;
						}
						//check if arena disabeled
						else if(get(args[1]).getArenaStatus() != ArenaStatus.ENABLED){
							p.sendMessage(ChatColor.RED + "This arena is currently disabeled");
							return true;
						}
						//check if player is in arena
						else if(isPlayerInArena(p)){
							p.sendMessage(ChatColor.RED + "You got to leave your current arena first");
							return true;
						}
						else{
							get(args[1]).getTeamManager().getSpectators().join(p);
							get(args[1]).getTeamManager().getSpectators().spawn(p);
							return true;
						}
					}
					else{
						p.sendMessage(ChatColor.RED + "You are not allowed to use this command");
						return true;
					}
				}
				//stop command
				else if(args[0].equalsIgnoreCase("stop")){
					if(p.hasPermission("fwa.stop")) {
						//check if arena exist
						if(!contains(args[1])){
							p.sendMessage(ChatColor.RED + "A arena with this name does not exist");
							return true;
						}
						//check if arena disabeled
						else if(get(args[1]).getArenaStatus() != ArenaStatus.ENABLED){
							p.sendMessage(ChatColor.RED + "This arena is currently disabeled");
							return true;
						}
						else{
							get(args[1]).getGamemode().stop(false);
							p.sendMessage(ChatColor.GOLD + "Arena Stopped.");
							return true;
						}
					}
					else{
						p.sendMessage(ChatColor.RED + "You are not allowed to use this command");
						return true;
					}
				}
			}
			//1 args command
			else if(args.length == 1){
				// The permission is checked before the word, so any single word from a player
				// without fwa.create gets the refusal. Leave is the only word acted on; any other
				// single word returns false.
				if(p.hasPermission("fwa.create")) {
					//check if leave command
					if(args[0].equalsIgnoreCase("leave")){
						//check if player is in arena;
						if(!isPlayerInArena(p)){
							p.sendMessage(ChatColor.RED + "You are not in an arena");
							return true;
						}
						else{
							get(p).getTeamManager().get(p).leave(p);
							return true;
						}
					}
				}
				else{
					p.sendMessage(ChatColor.RED + "You are not allowed to use this command");
					return true;
				}
				
			}
			else{
				p.sendMessage(ChatColor.RED + "not a valid command");
				p.sendMessage(ChatColor.RED + "/fwa help for a list of commands");
			}
		}
		
		return false;
	}
	
	//static methods
	public static boolean isPlayerInArena(Player p){
		boolean contains = false;
		for(Arena arena : arenas){
			if(arena.getTeamManager().containsPlayer(p)){
				contains = true;
				break;
			}
		}
		return contains;
	}
	
	/**
	 * Toggles edit mode, allowed only while the game status is READY. On exit, isReady chooses
	 * ENABLED or DISABLED, and join and spectate refuse any arena that is not ENABLED.
	 */
	private void editArena(Player p, String string) {
		if(!contains(string)){
			p.sendMessage(ChatColor.RED + "A arena with this name does not exist");
			return;
		}
		
		if(get(string).getStatus() != GameStatus.READY){
			p.sendMessage(ChatColor.RED + "You can only change to editing mode if the arena is stopped");
			return;
		}
		
		Arena arena = get(string);
		//already in edit mode
		if(arena.getArenaStatus() == ArenaStatus.EDIT){
			p.sendMessage(ChatColor.GOLD + "Exiting edit mode");
			if(arena.isReady()) arena.setArenaStatus(ArenaStatus.ENABLED); else arena.setArenaStatus(ArenaStatus.DISABLED);
		}
		else{
			p.sendMessage(ChatColor.GOLD + "Entering edit mode");
			arena.setArenaStatus(ArenaStatus.EDIT);
		}
	}

	/**
	 * Clears the key under the stored name, since lookup ignores case: deleting "foo" removes the
	 * entry for an arena stored as "Foo". The file is written at once.
	 */
	private void deleteArena(Player p, String string) {
		if(contains(string)){
			yml.set(get(string).getName(), null);
			removeArena(get(string));
			save();
			p.sendMessage(ChatColor.GOLD + "Arena deleted");
		}
		else{
			p.sendMessage(ChatColor.RED + "No arena with that name");
		}
	}

	/**
	 * Case-insensitive and returns the first match, or null when there is none; contains uses the
	 * same test, so callers check it first.
	 */
	public static Arena get(String name){
		for(Arena arena : arenas){
			if(arena.getName().equalsIgnoreCase(name)){
				return arena;
			}
		}
		return null;
	}
	public static Arena get(Player p){
		for(Arena arena : arenas){
			if(arena.getTeamManager().containsPlayer(p)){
				return arena;
			}
		}
		return null;
	}
	public boolean contains(String name){
		for(Arena arena : arenas){
			if(arena.getName().equalsIgnoreCase(name)){
				return true;
			}
		}
		return false;
	}
	
	//setup
	public void setupArena(Player p, String name){
		//arena exist?
		if(!contains(name)){
			p.sendMessage(ChatColor.RED + "A arena with this name does not exist");
			return;
		}
		//is some one else editing it?
		else if(em.hasEditor(get(name))){
			p.sendMessage(ChatColor.RED + "Someone is already editing this arena");
			return;
		}
		else{
			em.addEditor(p, get(name));
		}
	}
	
	//create
	public void createArena(Player p, String name){
		//check if arean exist
		if(contains(name)){
			p.sendMessage(ChatColor.RED + "A arena with this name already exist");
			return;
		}
		//check if player is editing arena
		else if(em.isEditor(p)){
			p.sendMessage(ChatColor.RED + "You are already editing an arena");
			return;
		}
		else{
			Arena arena = new Arena(name, plugin);
			em.addEditor(p, arena);
			addArena(arena);
			p.sendMessage(ChatColor.GOLD + "Created arena: " + name);
		}
	}
	
	//methods
	public void addArena(Arena arena){
		// Arenas are event listeners. removeArena ends that arena's game, lets its players leave
		// and unregisters every handler of that arena before dropping it.
		Bukkit.getPluginManager().registerEvents(arena, plugin);
		arenas.add(arena);
	}
	/**
	 * Used by delete and by reload, which then rebuilds the list from the file.
	 */
	public void removeArena(Arena arena){
		arena.stop();
		HandlerList.unregisterAll(arena);
		arenas.remove(arena);
	}
	
	//load and save
	public void load(){
		Set<String> keys = yml.getKeys(false);
		
		for(String key : keys){
			Arena arena = new Arena(key, plugin);
			
			//status
			if(yml.contains(key +".status"))
				arena.setArenaStatus(ArenaStatus.valueOf(yml.getString(key + ".status").trim()));
			
			//location
			if(yml.contains(key +".location")){
				if(yml.contains(key + ".location.world"))
					arena.getLocation().setWorld(yml.getString(key + ".location.world"));
				if(yml.contains(key + ".location.p1"))
					arena.getLocation().setP1(new Vector(yml.getInt(key + ".location.p1.x"), yml.getInt(key + ".location.p1.y"), yml.getInt(key + ".location.p1.z")));
				if(yml.contains(key + ".location.p2"))
					arena.getLocation().setP2(new Vector(yml.getInt(key + ".location.p2.x"), yml.getInt(key + ".location.p2.y"), yml.getInt(key + ".location.p2.z")));
			}
			
			//gamemode
			if(yml.contains(key + ".gamemode"))
				arena.setGamemode(GamemodeType.valueOf(yml.getString(key + ".gamemode")));
			
			//lobby
			if(yml.contains(key + ".lobby"))
				arena.getTeamManager().setLobby(new Vector(yml.getDouble(key + ".lobby.x"), yml.getDouble(key + ".lobby.y"), yml.getDouble(key + ".lobby.z")));
			//spectate
			if(yml.contains(key + ".spectate"))
				arena.getTeamManager().setSpectators(new Vector(yml.getDouble(key + ".spectate.x"), yml.getDouble(key + ".spectate.y"), yml.getDouble(key + ".spectate.z")));
			
			//team
			if(yml.contains(key + ".team")){
				// Each child key is a DyeColor name, the same form saveArena writes, and its x, y
				// and z give that team's spawn.
				Set<String> k = yml.getConfigurationSection(key + ".team").getKeys(false);
				for(String s : k){
					DyeColor c = DyeColor.valueOf(s.trim());
					Vector v = new Vector(yml.getInt(key + ".team." + s + ".x"), yml.getInt(key + ".team." + s + ".y"), yml.getInt(key + ".team." + s + ".z"));
					Team team = new Team(c, v, plugin, arena);
					arena.getTeamManager().addTeam(team);
				}
			}
			
			//add
			addArena(arena);
		}
	}
	/**
	 * Each saveArena call ends with save, so the file is written once per arena.
	 */
	public void saveAll(){
		for(int i = 0; i < arenas.size(); i++){
			saveArena(arenas.get(i));
		}
	}
	public void saveArena(Arena arena){
		String path = arena.getName();
		
		// Replacing the arena's entry with a plain value drops anything left by an earlier save,
		// such as a team that has since been removed; the nested sets below turn it back into a
		// section.
		yml.set(path, "empty");
		//status
		if(arena.getArenaStatus() != null)
			yml.set(path +".status", arena.getArenaStatus().toString());
		//location
		if(arena.getLocation() != null){
			ArenaLocation loc = arena.getLocation();
			if(loc.isWorldset())
				yml.set(path + ".location.world", loc.getWorld());
			
			if(loc.isP1set()){
				yml.set(path + ".location.p1.x", loc.getP1().getX());
				yml.set(path + ".location.p1.y", loc.getP1().getY());
				yml.set(path + ".location.p1.z", loc.getP1().getZ());
			}
			if(loc.isP2set()){
				yml.set(path + ".location.p2.x", loc.getP2().getX());
				yml.set(path + ".location.p2.y", loc.getP2().getY());
				yml.set(path + ".location.p2.z", loc.getP2().getZ());
			}
		}
		//gamemode
		if(arena.getGamemodeType() != null)
			yml.set(path + ".gamemode", arena.getGamemodeType().toString());
		
		//lobby
		if(arena.getTeamManager().getLobby().getSpawn() != null){
			BaseTeam t = arena.getTeamManager().getLobby();
			yml.set(path + ".lobby.x", t.getSpawn().getX());
			yml.set(path + ".lobby.y", t.getSpawn().getY());
			yml.set(path + ".lobby.z", t.getSpawn().getZ());
		}
		//spectate
		if(arena.getTeamManager().getSpectators().getSpawn() != null){
			BaseTeam t = arena.getTeamManager().getSpectators();
			yml.set(path + ".spectate.x", t.getSpawn().getX());
			yml.set(path + ".spectate.y", t.getSpawn().getY());
			yml.set(path + ".spectate.z", t.getSpawn().getZ());
		}
		
		//team
		if(arena.getTeamManager() != null && arena.getTeamManager().size() > 0){
			// Team spawns are stored as block coordinates under the DyeColor matching the team's
			// color; a spawn at 10.7, 64.0, -3.2 becomes 10, 64, -4.
			for(int i = 0; i < arena.getTeamManager().size(); i++){
				BaseTeam team = arena.getTeamManager().get(i);
				yml.set(path + ".team." + DyeColor.getByColor(team.getColor()) + ".x", team.getSpawn().getBlockX());
				yml.set(path + ".team." + DyeColor.getByColor(team.getColor()) + ".y", team.getSpawn().getBlockY());
				yml.set(path + ".team." + DyeColor.getByColor(team.getColor()) + ".z", team.getSpawn().getBlockZ());
			}
		}
		
		save();
	}
	
	//getters
	public EditorManager getEm() {
		return em;
	}
	
	/**
	 * Writes the whole config; an IOException is printed and not rethrown, so callers carry on as
	 * if it succeeded.
	 */
	public void save(){
		try {
			yml.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
