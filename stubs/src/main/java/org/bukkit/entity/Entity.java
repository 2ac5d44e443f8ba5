// Stand-in for the Bukkit API, not the real one: each change a player would see prints a line.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
	private final Location location;
	public Entity vehicle;

	public Entity(Location location) {
		this.location = location;
		getWorld().entities.add(this);
		print("spawned at " + location);
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void setVelocity(Vector velocity) {
		print("velocity " + velocity);
	}

	public void setCustomName(String name) {
		print("named " + name);
	}

	/**
	 * Returns nothing and never fails here; Bukkit's setPassenger returns whether mounting
	 * succeeded.
	 */
	public void setPassenger(Entity passenger) {
		passenger.vehicle = this;
		passenger.print("rides " + this);
	}

	public void remove() {
		if (getWorld().entities.remove(this)) {
			print("removed");
		}
	}

	void print(String text) {
		System.out.println(this + " " + text);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName();
	}
}
