// A stand-in for the Bukkit API.
package org.bukkit.entity;

public enum EntityType {
	/**
	 * Only five types exist, so Bukkit types such as Ghast are not found here.
	 */
	PLAYER, ZOMBIE, SKELETON, SPIDER, CREEPER;

	public static EntityType fromName(String name) {
		for(EntityType type : values()) {
			if(type.name().equalsIgnoreCase(name)) return type;
		}
		return null;
	}
}
