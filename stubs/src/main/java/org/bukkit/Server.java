// A stand-in for a Minecraft server: loads the plug-in that plugin.yml names and turns typed lines into its events.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private PluginManager pluginManager = new PluginManager();
	private HashMap<String, Player> known = new HashMap<String, Player>();
	HashMap<String, Player> players = new HashMap<String, Player>();
	private JavaPlugin plugin;

	public Server(ClassLoader loader, File pluginsFolder) throws ReflectiveOperationException {
		Bukkit.server = this;
		Map<String, String> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) loader.loadClass(description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, description.get("name")));
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void run(String line) throws ReflectiveOperationException {
		String[] words = line.split(" ");
		try {
			Player player = words[0].equals("join") ? known.computeIfAbsent(words[1], Player::new) : players.get(words[1]);
			if(words[0].equals("join") || words[0].equals("move")) {
				player.setWorld(new World(words[2]));
				// A move into the same world, or a second join, still fires
				// PlayerChangedWorldEvent here; Bukkit fires it only when the world actually
				// changes.
				pluginManager.callEvent(players.put(words[1], player) == null ? new PlayerJoinEvent(player) : new PlayerChangedWorldEvent(player));
			} else if(words[0].equals("kill")) {
				LivingEntity victim = players.containsKey(words[2]) ? players.get(words[2]) : new LivingEntity(EntityType.valueOf(words[2].toUpperCase()), player.getWorld());
				victim.setKiller(player);
				pluginManager.callEvent(victim instanceof Player ? new PlayerDeathEvent((Player) victim) : new EntityDeathEvent(victim));
				for(PotionEffect effect : victim.getActivePotionEffects()) victim.removePotionEffect(effect.getType());
			} else if(words[0].equals("leave")) {
				players.remove(player.getName());
			} else if(words[0].equals("effects")) {
				String text = player.getName() + "'s effects:";
				for(PotionEffect effect : player.getActivePotionEffects()) text += " " + effect.getType().getName() + " " + effect.getAmplifier() + " (" + effect.getDuration() + " ticks)";
				System.out.println(text);
			} else {
				throw new IllegalArgumentException();
			}
		} catch(RuntimeException e) {
			System.out.println("Unknown line: " + line);
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(Server.class.getClassLoader(), new File("plugins"));
		BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
		for(String line = reader.readLine(); line != null; line = reader.readLine()) server.run(line);
		server.plugin.onDisable();
	}
}
