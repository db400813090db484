// Stand-in for Bukkit's chat colours.
package org.bukkit;

public class ChatColor {
	public static final String DARK_AQUA = "\u00A73", GRAY = "\u00A77", GREEN = "\u00A7a", AQUA = "\u00A7b", STRIKETHROUGH = "\u00A7m";

	public static String translateAlternateColorCodes(char alt, String text) {
		// This stub keeps the code letter's case, whereas Bukkit lowercases it.
		return text.replaceAll(alt + "([0-9a-fk-orA-FK-OR])", "\u00A7$1");
	}
}
