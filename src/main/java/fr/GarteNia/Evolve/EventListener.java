/*
 * Applies the plugin's potion-effect progression on server events, using the world and entity
 * tables of the Evolve instance. Killing a configured creature grants or raises its effect.
 * Killing another tracked player passes half of each of the victim's effect levels to the killer
 * and updates both kill counts. Joining or changing world clears effects and moves the playing
 * flag to the current world's record. Worlds missing from the configuration are ignored
 * throughout.
 */
package fr.GarteNia.Evolve;

import fr.GarteNia.Evolve.Player.Player;
import fr.GarteNia.Evolve.World.World;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.potion.PotionEffect;

public class EventListener implements Listener {
	/**
	 * Shared plugin instance; its world and entity maps are read and changed in place by these
	 * handlers.
	 */
	private Evolve plugin;
	
	public EventListener(Evolve plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onEntityDie(EntityDeathEvent event) {
		// PlayerDeathEvent is a subclass of EntityDeathEvent, so player deaths also reach this
		// handler and are left to onPlayerDeath.
		if(event.getEntityType() == EntityType.PLAYER) return;
		if(event.getEntity() != null && event.getEntity().getKiller() != null && event.getEntity().getKiller().getType() == EntityType.PLAYER) {
			if(!plugin.getWorlds().containsKey(event.getEntity().getWorld().getName())) {
				return;
			}
			World world = plugin.getWorlds().get(event.getEntity().getWorld().getName());
			// The killer needs a record in this world, which verifyPlayerWorld creates on join or
			// world change.
			if(!world.getPlayers().containsKey(event.getEntity().getKiller().getName())) {
				return;
			}
			if(plugin.getEntities().containsKey(event.getEntity().getType())) {
				eEntity e = plugin.getEntities().get(event.getEntity().getType());
				event.getEntity().getKiller().sendMessage("You gained " + e.getEffectType().getName() + " amplified by " + e.getAmplifier() + " ticks when you killed this creature.");
				// An existing effect is raised by the configured amplifier: current level 1 plus
				// configured 2 gives level 3.
				if(event.getEntity().getKiller().hasPotionEffect(e.getEffectType())) {
					for(PotionEffect pe : event.getEntity().getKiller().getActivePotionEffects()) {
						if(pe.getType() == e.getEffectType()) {
							int amp = pe.getAmplifier();
							event.getEntity().getKiller().removePotionEffect(pe.getType());
							event.getEntity().getKiller().addPotionEffect(new PotionEffect(e.getEffectType(), 999999, amp+e.getAmplifier()));
							return;
						}
					}
				} else {
					event.getEntity().getKiller().addPotionEffect(new PotionEffect(e.getEffectType(), 999999, e.getAmplifier()));
				}
			}
		}
	}
	
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent event) {
		// Only deaths caused by another player count.
		if(event.getEntity() == null || event.getEntity().getKiller() == null || event.getEntity().getKiller().getType() != EntityType.PLAYER) return;
		if(!plugin.getWorlds().containsKey(event.getEntity().getWorld().getName())) {
			return;
		}
		World world = plugin.getWorlds().get(event.getEntity().getWorld().getName());
		if(!world.getPlayers().containsKey(event.getEntity().getName())) {
			return;
		}
		if(!world.getPlayers().containsKey(event.getEntity().getKiller().getName())) {
			return;
		}
		Player victim = world.getPlayers().get(event.getEntity().getName());
		Player killer = world.getPlayers().get(event.getEntity().getKiller().getName());
		event.getEntity().sendMessage("You have been slained by " + event.getEntity().getKiller().getName() + ", you lost all your abilities.");
		event.getEntity().getKiller().sendMessage("You have killed " + event.getEntity().getName() + ", you winned 50% of his abilities.");
		// Each victim effect is added to the killer at half its level, on top of any level the
		// killer already has of that type.
		for(PotionEffect pe : event.getEntity().getActivePotionEffects()) {
			int amp = 0;
			if(event.getEntity().getKiller().hasPotionEffect(pe.getType())) {
				for(PotionEffect pe2 : event.getEntity().getKiller().getActivePotionEffects()) {
					if(pe.getType() == pe2.getType()) {
						amp = pe2.getAmplifier();
						event.getEntity().getKiller().removePotionEffect(pe2.getType());
						break;
					}
				}
			}
			// Division happens before addition, in integers: a victim amplifier of 3 adds 1 to the
			// killer's existing level 2, giving 3, while an amplifier of 1 adds nothing.
			event.getEntity().getKiller().addPotionEffect(new PotionEffect(pe.getType(), 999999, amp+pe.getAmplifier()/2));
		}
		victim.setKills(0);
		String message = "is a killer!";
		killer.setKills(killer.getKills() + 1);
		// Thresholds are strict: 4 or 5 kills give the spree title, 6 to 8 the third, 9 or 10 the
		// second, 11 or more the first, and 3 or fewer keep the default.
		if(killer.getKills() > 10)
			message = "is a god!";
		else if (killer.getKills() > 8)
			message = "is a warrior!";
		else if(killer.getKills() > 5)
			message = "is a murder!";
		else if(killer.getKills() > 3)
			message = "is on a killing spree!";
		world.sendMessageToAllPlayers(event.getEntity().getName() + " have been slained by " + event.getEntity().getKiller().getName());
		world.sendMessageToAllPlayers(event.getEntity().getKiller().getName() + " " + message + " (" + killer.getKills() + " kills)");
	}
	
	@EventHandler
	public void onPlayerJoinEvent(PlayerJoinEvent event) {
		verifyPlayerWorld(event.getPlayer());
	}
	
	/**
	 * All effects are cleared first, then the playing flag is cleared in every world, so at most
	 * the current world's record ends up playing; a player in an unregistered world plays nowhere.
	 */
	private void verifyPlayerWorld(org.bukkit.entity.Player player) {
		for(PotionEffect e : player.getActivePotionEffects()) {
			player.removePotionEffect(e.getType());
		}
		plugin.getLog().info("Setting player playing world.");
		for(World world : plugin.getWorlds().values()) {
			if(world.getPlayers().containsKey(player.getName())) {
				world.getPlayers().get(player.getName()).setPlaying(false);
			}
		}
		if(plugin.getWorlds().containsKey(player.getWorld().getName())) {
			World world = plugin.getWorlds().get(player.getWorld().getName());
			if(!world.getPlayers().containsKey(player.getName())) {
				// Records are kept per world and name, so coming back to a world reuses its
				// earlier kill count.
				world.addPlayer(player.getName(), new Player());
			}
			world.getPlayers().get(player.getName()).setPlaying(true);
		}
	}
	
	@EventHandler
	public void onPlayerChangeWorld(PlayerChangedWorldEvent event) {
		verifyPlayerWorld(event.getPlayer());
	}
}
