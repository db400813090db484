// Stand-in for a Bukkit world: only its folder.
package org.bukkit;

import java.io.File;

public class World {
	final File folder;

	World(File folder) {
		this.folder = folder;
	}

	public File getWorldFolder() {
		return folder;
	}
}
