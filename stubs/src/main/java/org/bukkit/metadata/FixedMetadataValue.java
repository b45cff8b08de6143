// Part of the stand-in for the Bukkit 1.8 server: a value a plug-in attaches to an entity.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue {
	private final Plugin owner;
	private final Object value;

	public FixedMetadataValue(Plugin owner, Object value) {
		this.owner = owner;
		this.value = value;
	}

	public Plugin getOwningPlugin() {
		return owner;
	}

	public int asInt() {
		return ((Number) value).intValue();
	}

	public boolean asBoolean() {
		return (Boolean) value;
	}

	public String asString() {
		return String.valueOf(value);
	}
}
