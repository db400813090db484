/*
 * Runs the plugin end to end against the stub server. Each test feeds console lines (join, quit,
 * chat, move, interact, tick, or a command) through type() and asserts on the text captured from
 * System.out. Within a test, the first type() call builds the Server, which loads and enables the
 * plugin in a fresh temporary folder. Later calls reuse that server, so online players and ticks
 * carry over between calls.
 */
package me.Dortalix.PlayTime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.UUID;

import me.Dortalix.PlayTime.Time.TimeFormat;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PlayTimeTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Null until the first type() call; setting it back to null makes the next call build a new
	 * server and re-enable the plugin.
	 */
	Server server;

//	Types the lines at the stand-in console; returns what it printed, less colour codes.
	String type(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		if (server == null) {
			server = new Server(folder.getRoot());
		}
		server.run(new BufferedReader(new StringReader(String.join("\n", lines))));
		System.setOut(out);
		// Drops each section sign and the character after it, so the assertions compare plain
		// text.
		return printed.toString().replaceAll("\u00A7.", "");
	}

	void write(String path, String text) throws Exception {
		File file = new File(folder.getRoot(), path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes());
	}

//	72000 ticks in the player's stats file, flat as before 1.13 or nested.
	void stats(String name, boolean flat) throws Exception {
		String time = flat ? "{\"stat.playOneMinute\":72000}" : "{\"stats\":{\"minecraft:custom\":{\"minecraft:play_one_minute\":72000}}}";
		// The stub Player derives its UUID the same way from "OfflinePlayer:" + name, so this file
		// belongs to the player of that name who joins later.
		write("world/stats/" + UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()) + ".json", time);
	}

	@Test
	public void startWritesConfigAndJoinsCommandsAndAfkCheck() throws Exception {
		// 6001 ticks at 20 per second is 300 whole seconds, shown as 5m 0s.
		String out = type("join Al pt.use", "tick 6001", "chat Al /playtime");
		assertTrue(new File(folder.getRoot(), "plugins/PlayTime/config.yml").exists());
		assertTrue(out.contains("[Al] time should be removed.\n[Al] Al has played for 5m 0s"));
	}

	@Test
	public void playtimeFillsPlaceholdersAndSendsJsonThroughTellraw() throws Exception {
		write("plugins/PlayTime/config.yml", "playtime: {message: ['%player_name% %time%', '{\"text\":\"%player%\"}']}");
		// Bo joins and quits first so the stub's profile service knows his name, which lets the
		// console's pt Bo take the offline path.
		String out = type("join Bo", "quit Bo", "join Al pt.use", "chat Al /pt", "pt Bo");
		assertTrue(out.contains("[Al] Al 0s\n[Al] {\"text\":\"Al\"}"));
		assertTrue(out.contains("[console] Bo 0s"));
	}

	@Test
	public void consoleGetsUptime() throws Exception {
		assertTrue(type("/pt").contains("The console has been up for... "));
	}

	@Test
	public void playtimeOfOnlinePlayer() throws Exception {
		String out = type("join Al", "tick 1200", "join Bo pt.use pt.others", "chat Bo /pt al");
		// 1200 ticks is 60 s, and the lower-case al still finds Al because the stub's player
		// lookup ignores case.
		assertTrue(out.contains("[Bo] Al has played for 1m 0s\n[Bo] {\"text\":\"Al: 1m 0s\""));
	}

	@Test
	public void playtimeOfOfflinePlayerOrUnknownName() throws Exception {
		stats("Al", false);
		// Nobody never joined, so the profile lookup fails and the not-found message follows.
		String out = type("join Al", "quit Al", "pt Al", "pt Nobody");
		assertTrue(out.contains("Al has played for 1h 0m 0s"));
		assertTrue(out.contains("[console] [PlayTime] That player was not found."));
	}

	@Test
	public void bothReloadsRereadTheSameConfig() throws Exception {
		type("join Al pt.use pt.others");
		write("plugins/PlayTime/config.yml", "playtime: {message: [one]}");
		// Each reload is followed by a /pt, whose output must show the file written just before
		// that reload.
		assertTrue(type("chat Al /playt reload", "chat Al /pt").contains("[Al] Configuration reloaded!\n[Al] one"));
		write("plugins/PlayTime/config.yml", "playtime: {message: [two]}");
		assertTrue(type("admintime reload", "chat Al /pt").contains("[Al] two"));
	}

	@Test
	public void refusalsWithoutPermission() throws Exception {
		String refusal = " [PlayTime] You do not have permission.\n";
		String out = type("join Al", "join Bo pt.use", "chat Al /pt", "chat Bo /pt Al", "chat Bo /pt reload");
		// Al lacks pt.use and Bo lacks pt.others, and Bo's reload is refused as well, so the three
		// refusals print in that order.
		assertTrue(out.contains("[Al]" + refusal + "[Bo]" + refusal + "[Bo]" + refusal));
	}

	@Test
	public void admintimeNeedsAdminPermission() throws Exception {
		String out = type("join Al pt.admin", "join Bo", "chat Al /admintime help", "chat Al /admintime x", "chat Bo /admintime");
		assertTrue(out.contains("[Al] '/admintime reload' to reload config!"));
		assertTrue(out.contains("for more info!\n[Bo] /admintime [help|reload]"));
	}

//	Al idles through four checks, losing 3 * 5 minutes; Bo moves, chats and interacts.
	@Test
	public void afkTakesIdleMinutesOffInBothLayouts() throws Exception {
		for (String version : new String[] {"1.12.2", "1.14.4", "1.16.5"}) {
			// mc.version feeds the stub's Bukkit.getVersion; 1.12.2 pairs with the flat stats
			// layout and the other two with the nested one.
			System.setProperty("mc.version", version);
			stats("Al", version.equals("1.12.2"));
			stats("Bo", version.equals("1.12.2"));
			server = null;
			String out = type("join Al", "join Bo", "tick 1", "move Bo", "tick 6000", "chat Bo hi", "tick 6000",
					"interact Bo", "tick 6000", "quit Al", "quit Bo", "pt Al", "pt Bo");
			// 72000 ticks is 3600 s; less 900 s idle that leaves 2700 s, shown as 45m 0s.
			assertTrue(out.contains("Al has played for 45m 0s"));
			assertTrue(out.contains("Bo has played for 1h 0m 0s"));
		}
	}

	@Test
	public void apiAndTimeFormat() throws Exception {
		stats("Al", true);
		System.setProperty("mc.version", "1.12.2");
		type("join Al", "tick 40");
		// On 1.12.2 the online time equals the file's 72000 ticks, 1h 0m 0s; on 1.14.4 it is the
		// 40 ticks since joining, 2s.
		assertEquals("1h 0m 0s", PlayTimeAPI.getTime(Bukkit.getPlayerExact("Al")));
		System.setProperty("mc.version", "1.14.4");
		assertEquals("2s", PlayTimeAPI.getTime(Bukkit.getPlayerExact("Al")));
		// A random UUID has no stats file, so the time is 0s.
		assertEquals("0s", PlayTimeAPI.getOfflineTime(UUID.randomUUID()));
		// 93784 = 86400 + 7200 + 180 + 4, which is one day, two hours, three minutes and four
		// seconds.
		assertEquals("1d 2h 3m 4s", TimeFormat.getTime(93784));
	}
}
