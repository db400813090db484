/*
 * Asks an HTTP profile service for the JSON profile of a name and turns the profile's undashed id
 * into a UUID.
 */
package me.Dortalix.PlayTime.Stats;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.UUID;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class UUIDFetcher {

//	Asks the profile service, or the one that playtime.profiles names, for the name's UUID.
	public static UUID getUUID(String name) throws Exception {
		URL url = new URL(System.getProperty("playtime.profiles", "https://api.mojang.com/users/profiles/minecraft/") + name);
		try (InputStreamReader reader = new InputStreamReader(url.openStream(), "UTF-8")) {
			JSONObject profile = (JSONObject) new JSONParser().parse(reader);
			String id = (String) profile.get("id");
			// Regrouping as 8-4-4-4-12 turns 0123456789abcdef0123456789abcdef into
			// 01234567-89ab-cdef-0123-456789abcdef; a profile without an id makes this line throw.
			return UUID.fromString(id.replaceFirst("(.{8})(.{4})(.{4})(.{4})(.{12})", "$1-$2-$3-$4-$5"));
		}
	}
}
