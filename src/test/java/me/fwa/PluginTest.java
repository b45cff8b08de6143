/*
 * Loads the plug-in from target/classes through its plugin.yml and checks that /fwa list answers
 * with the Arenas header.
 */
package me.fwa;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PluginTest {
	@TempDir
	File folder;

	@Test
	void loadsFromPluginYmlAndListsArenas() throws Exception {
		String out = new Console(folder).run("join p1", "chat p1 /fwa list x");
		assertTrue(out.contains("[p1] Arenas:"), out);
	}
}
