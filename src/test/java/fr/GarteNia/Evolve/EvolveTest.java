/*
 * Drives the plug-in end to end through the stub Server. Each test feeds typed lines such as join,
 * kill, move, leave and effects, captures everything printed, and checks the messages and the
 * final effect list. A test may call run several times, and the server and plug-in state carry
 * over between those calls. JUnit makes a fresh instance for each test, so each test also gets a
 * new temporary plugins folder and a new server. A custom config must be written before the first
 * run, because the server, and with it the plug-in, is only created then.
 */
package fr.GarteNia.Evolve;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EvolveTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Server server;

	/**
	 * Returns only the text printed during this call. System.out is swapped for a buffer and
	 * restored in finally, so a failing start or line still leaves the console as it was. An empty
	 * string splits into one empty line, which the stub answers with "Unknown line", so run("")
	 * just starts the server.
	 */
	private String run(String lines) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			// Created on the first call only, so later calls in the same test reuse its players
			// and the plug-in's state.
			if(server == null) server = new Server(getClass().getClassLoader(), folder.getRoot());
			for(String line : lines.split("\n")) server.run(line);
		} finally {
			System.setOut(console);
		}
		return out.toString();
	}

	/**
	 * Must run before the first run so that saveDefaultConfig finds a file and keeps it. Spider
	 * has an unknown effect name and Ghast is not among the stub's entity types, so both are
	 * expected to be skipped with warnings while Zombie is added.
	 */
	private void writeConfig() throws Exception {
		folder.newFolder("Evolve");
		Files.writeString(folder.getRoot().toPath().resolve("Evolve/config.yml"), "entitylist: [Spider, Ghast, Zombie, Player]\nentities: {Spider: {type: NOPE, amplifier: 1}, "
				+ "Ghast: {type: SPEED, amplifier: 1}, Zombie: {type: SPEED, amplifier: 1}, Player: {type: JUMP, amplifier: 1}}\nworlds: [world]");
	}

	@Test
	public void enable() throws Exception {
		// With no config present, enabling must log the world and load messages and create
		// config.yml.
		assertTrue(run("").contains("Added world world\n[INFO] [Evolve] Loaded.\n"));
		assertTrue(new File(folder.getRoot(), "Evolve/config.yml").exists());
	}

	@Test
	public void joinRegistersAndClearsEffects() throws Exception {
		// The stub returns the same Player object after leave and join, yet the test expects its
		// SPEED effect gone.
		String out = run("join alice world\nkill alice zombie\nleave alice\njoin alice world\neffects alice");
		assertTrue(out.contains("[alice] You gained SPEED"));
		assertTrue(out.endsWith("alice's effects:\n"));
	}

	@Test
	public void creatureKill() throws Exception {
		String out = run("join alice world\nkill alice spider\neffects alice");
		assertTrue(out.contains("[alice] You gained JUMP amplified by 3"));
		assertTrue(out.endsWith("alice's effects: JUMP 3 (999999 ticks)\n"));
	}

	@Test
	public void playerKill() throws Exception {
		// The stub wipes bob's effects once his death event ends, so only alice's gains show in
		// the final lines.
		String out = run("join alice world\njoin bob world\nkill alice zombie\nkill bob zombie\nkill bob zombie\nkill bob spider\nkill alice bob\neffects alice\neffects bob");
		assertTrue(out.contains("[bob] You have been slained by alice"));
		assertTrue(out.contains("[alice] You have killed bob"));
		assertTrue(out.contains("[alice] bob have been slained by alice\n[bob] alice is a killer! (1 kills)"));
		assertTrue(out.endsWith("alice's effects: SPEED 2 (999999 ticks) JUMP 1 (999999 ticks)\nbob's effects:\n"));
	}

	@Test
	public void configSkipsUnknownNames() throws Exception {
		writeConfig();
		String out = run("join alice world\nkill alice spider\neffects alice");
		assertTrue(out.contains("NOPE not found!\n[WARNING] [Evolve] Ghast not found!\n[INFO] [Evolve] Added entity Zombie"));
		assertTrue(out.endsWith("alice's effects:\n"));
	}

	@Test
	public void creatureKillRules() throws Exception {
		writeConfig();
		// Only SPEED 2 is expected after two zombies, a skeleton and a player, so the skeleton,
		// absent from the config list, gives nothing.
		assertTrue(run("join alice world\njoin bob world\nkill alice zombie\nkill alice zombie\nkill alice skeleton\nkill alice bob\neffects alice").endsWith("effects: SPEED 2 (999999 ticks)\n"));
		// After the move to nether the effects must be cleared, and a zombie kill there gives
		// nothing because only world is listed.
		assertTrue(run("move alice nether\nkill alice zombie\neffects alice").endsWith("alice's effects:\n"));
		run("join carol nether");
		// Setting the world directly fires no event, so the plug-in sees only carol's join in
		// nether, and her kill in world must still give nothing.
		Bukkit.getPlayer("carol").setWorld(new World("world"));
		assertTrue(run("kill carol zombie\neffects carol").endsWith("carol's effects:\n"));
	}

	@Test
	public void playerKillRules() throws Exception {
		// Carol joins and leaves first, to check that a departed player gets no messages. Alice
		// then kills bob eleven times, bob kills her once, and she kills him again.
		String out = run("join carol world\nleave carol\njoin alice world\njoin bob world\n" + "kill alice bob\n".repeat(11) + "kill bob alice\nkill alice bob");
		// The expected titles by count are killer at 3, killing spree at 4 and 5, murder at 6 and
		// 8, warrior at 9 and 10, and god at 11.
		for(String title : new String[] {"a killer! (3", "on a killing spree! (4", "on a killing spree! (5", "a murder! (6", "a murder! (8", "a warrior! (9", "a warrior! (10", "a god! (11"}) {
			assertTrue(out.contains("alice is " + title + " kills)"));
		}
		// Bob's kill resets alice's count, so her next kill is expected to announce 1.
		assertTrue(out.endsWith("alice is a killer! (1 kills)\n"));
		assertFalse(out.contains("[carol]"));
	}

	@Test
	public void changeOfWorldRules() throws Exception {
		run("join alice world\njoin bob world\nkill alice bob\nkill alice bob\nkill alice bob\nkill alice zombie");
		// Changing world is expected to clear the effects gained in world.
		assertTrue(run("move alice nether\neffects alice").endsWith("alice's effects:\n"));
		// The count survives the trip to nether and back, so the fourth player kill gives the
		// killing-spree title.
		assertTrue(run("move alice world\nkill alice bob").endsWith("alice is on a killing spree! (4 kills)\n"));
	}
}
