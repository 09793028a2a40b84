/*
 * Plugin entry point that registers the event listener and fills two tables from the
 * configuration: creature type to potion effect, and world name to per-world player records. The
 * getters return these maps themselves, so the listener reads and changes the live data.
 */
package fr.GarteNia.Evolve;

import fr.GarteNia.Evolve.World.World;

import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.entity.EntityType;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;

public class Evolve extends JavaPlugin {
	private HashMap<String, World> worlds = new HashMap<String, World>();
	private HashMap<EntityType, eEntity> entities = new HashMap<EntityType, eEntity>();
	private Logger log;
	
	public void onEnable() {
		this.getServer().getPluginManager().registerEvents(new EventListener(this), this);
		// The logger must be set before loadConfigs, which writes its warnings and info through
		// it.
		this.setLog(getLogger());
		this.saveDefaultConfig();
		this.loadConfigs();
		log.info("Loaded.");
	}
	
	private void loadConfigs() {
		List<String> entities = getConfig().getStringList("entitylist");
		List<String> worlds = getConfig().getStringList("worlds");
		// Each listed name needs entities.<name>.type and .amplifier; an unknown effect or entity
		// name is logged and skipped, while a non-numeric amplifier makes parseInt throw.
		for(String name : entities) {
			String potionEffect = getConfig().getString("entities." + name + ".type");
			String potionAmplifier = getConfig().getString("entities." + name + ".amplifier");
			EntityType eType = EntityType.fromName(name);
			PotionEffectType pet = PotionEffectType.getByName(potionEffect);
			if(pet == null) {
				log.warning(potionEffect + " not found!");
				continue;
			}
			if(eType == null) {
				log.warning(name + " not found!");
				continue;
			}
			eEntity ent = new eEntity();
			ent.setAmplifier(Integer.parseInt(potionAmplifier));
			ent.setEffectType(pet);
			this.entities.put(eType, ent);
			log.info("Added entity " + name + " with potion effect " + potionEffect + " amplified by " + potionAmplifier);
		}
		// Each listed world starts with an empty player table; a repeated name replaces the
		// earlier one.
		for(String world : worlds) {
			this.worlds.put(world, new World());
			log.info("Added world " + world);
		}
	}
	
	public void onDisable() {
		
	}
	
	public HashMap<String, World> getWorlds() {
		return worlds;
	}
	public void addWorld(String name, World world) {
		worlds.put(name, world);
	}
	
	public HashMap<EntityType, eEntity> getEntities() {
		return entities;
	}
	public void addEntity(EntityType entityType, eEntity entity) {
		entities.put(entityType, entity);
	}
	public Logger getLog() {
		return log;
	}
	public void setLog(Logger log) {
		this.log = log;
	}
}
