// A stand-in for the Bukkit API.
package org.bukkit.entity;

public class Player extends LivingEntity {
	private String name;

	public Player(String name) {
		// Starts in a null world; a Bukkit player is always in some world.
		super(EntityType.PLAYER, null);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
