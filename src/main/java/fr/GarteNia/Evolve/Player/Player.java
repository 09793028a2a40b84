/*
 * Stores a kill count and a playing flag as plain fields, with no checks.
 */
package fr.GarteNia.Evolve.Player;

public class Player {
	private int kills;
	private boolean playing;
	
	public int getKills() {
		return kills;
	}
	public void setKills(int kills) {
		this.kills = kills;
	}
	public void setPlaying(boolean playing) {
		this.playing = playing;
	}
}
