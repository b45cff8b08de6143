/*
 * Tracks the active setup sessions. addEditor builds an Editor and registers it as a listener;
 * removeEditor, called from Editor.quitEditing, unregisters it and drops it from the list. The
 * lookups scan that list linearly, by player or by arena.
 */
package me.fwa.editor;

import java.util.ArrayList;

import me.fwa.Plugin;
import me.fwa.arena.Arena;
import me.fwa.arena.ArenaManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

public class EditorManager implements Listener {
	private Plugin plugin;
	private ArrayList<Editor> editors;
	private ArenaManager am;

	public EditorManager(ArenaManager am, Plugin plugin) {
		this.plugin = plugin;
		this.am = am;
		this.editors = new ArrayList<Editor>();
	}

	public boolean isEditor(Player p) {
		for (Editor editor : editors) {
			if (editor.getEditor().equals(p))
				return true;
		}
		return false;
	}

	public boolean hasEditor(Arena arena) {
		for (Editor editor : editors) {
			if (editor.getArena().equals(arena))
				return true;
		}
		return false;
	}

	public void addEditor(Player player, Arena arena) {
		Editor editor = new Editor(player, arena, this, plugin);
		// Registration is what makes the new Editor receive events; without it no tool click would
		// be handled.
		Bukkit.getPluginManager().registerEvents(editor, plugin);
		editors.add(editor);
	}

	public void removeEditor(Editor editor) {
		HandlerList.unregisterAll(editor);
		editors.remove(editor);
	}

	public void removeAll() {
		// Walks backwards because each quitEditing removes its own Editor from this list: with
		// three editors, indices 2, 1 and 0 are visited and none is skipped.
		for (int i = editors.size() - 1; i >= 0; i--) {
			editors.get(i).quitEditing();
		}
	}

	public ArrayList<Editor> getEditors() {
		return editors;
	}

	public void setEditors(ArrayList<Editor> editors) {
		this.editors = editors;
	}

	/**
	 * Editor uses this to save the arena when a session ends.
	 */
	public ArenaManager getAm() {
		return am;
	}

}
