// A stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * No getFrom here; Bukkit's event also gives the world that was left.
 */
public class PlayerChangedWorldEvent {
	private Player player;

	public PlayerChangedWorldEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
