// Stand-in for the Bukkit API, not the real one.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;

public class World {
	public final List<Entity> entities = new ArrayList<>();

	public Entity spawnEntity(Location location, EntityType type) {
		// Any type but HORSE spawns a Bat here; Bukkit spawns the type asked for.
		return type == EntityType.HORSE ? new Horse(location) : new Bat(location);
	}

	public void playEffect(Location location, Effect effect, int data) {
		System.out.println("effect " + effect + " " + data + " at " + location);
	}

	public List<Player> getPlayers() {
		return entities.stream().filter(Player.class::isInstance).map(Player.class::cast).toList();
	}
}
