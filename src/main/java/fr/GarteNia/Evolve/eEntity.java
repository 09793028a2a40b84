/*
 * Pairs a potion effect type with an amplifier as plain settable fields, with no checks; until set
 * they are null and zero.
 */
package fr.GarteNia.Evolve;

import org.bukkit.potion.PotionEffectType;

public class eEntity {
	private int amplifier;
	private PotionEffectType effectType;
	
	public int getAmplifier() {
		return amplifier;
	}
	public void setAmplifier(int amplifier) {
		this.amplifier = amplifier;
	}
	
	public PotionEffectType getEffectType() {
		return effectType;
	}
	public void setEffectType(PotionEffectType effectType) {
		this.effectType = effectType;
	}
}
