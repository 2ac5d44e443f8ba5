// Stand-in for the Bukkit API, not the real one.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends Entity implements CommandSender {
	public final Set<String> permissions = new HashSet<>();

	public Player(World world) {
		super(new Location(world, 0, 64, 0, 0, 0));
	}

	/**
	 * Only nodes added with perm count here; Bukkit also grants nodes through defaults such as op.
	 */
	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}

	public void sendMessage(String message) {
		print("reads " + message);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		print("hears " + sound + " at " + location);
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {
		public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY,
				float offsetZ, float speed, int particleCount, int radius) {
			print("sees " + particleCount + " " + effect + " at " + location);
		}
	}
}
