// A stand-in for the Bukkit API.
package org.bukkit.potion;

public enum PotionEffectType {
	/**
	 * Only four types exist, so getByName gives null for other Bukkit types.
	 */
	SPEED, JUMP, REGENERATION, INCREASE_DAMAGE;

	public String getName() {
		return name();
	}

	public static PotionEffectType getByName(String name) {
		for(PotionEffectType type : values()) {
			if(type.name().equalsIgnoreCase(name)) return type;
		}
		return null;
	}
}
