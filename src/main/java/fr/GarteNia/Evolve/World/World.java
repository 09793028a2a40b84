/*
 * Holds one configured world's player records keyed by username, and sends a message to those of
 * them who are online.
 */
package fr.GarteNia.Evolve.World;

import fr.GarteNia.Evolve.Player.Player;

import java.util.HashMap;

import org.bukkit.Bukkit;

public class World {
	/**
	 * Filled by the listener as players enter this world.
	 */
	private HashMap<String, Player> players = new HashMap<String, Player>();

	public void addPlayer(String username, Player player) {
		this.players.put(username, player);
	}
	
	public HashMap<String, Player> getPlayers() {
		return players;
	}
	
	public void sendMessageToAllPlayers(String message) {
		for(String p : players.keySet()) {
			// Registered players stay in the map after logging out
			org.bukkit.entity.Player online = Bukkit.getPlayer(p);
			if (online != null) {
				online.sendMessage(message);
			}
		}
	}
}
