// Stand-in for the Bukkit API, not the real one.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.HorseInventory;

/**
 * Setters only print their argument here, unlike Bukkit, where they change the horse's variant and
 * tamed state.
 */
public class Horse extends Entity {
	public enum Variant {
		SKELETON_HORSE
	}

	public Horse(Location location) {
		super(location);
	}

	public void setVariant(Variant variant) {
		print("variant " + variant);
	}

	public void setTamed(boolean tamed) {
		print("tamed " + tamed);
	}

	public HorseInventory getInventory() {
		return new HorseInventory(this);
	}
}
