// Stand-in for the Bukkit API, not the real one.
package org.bukkit.inventory;

import org.bukkit.entity.Horse;

public class HorseInventory {
	private final Horse horse;

	public HorseInventory(Horse horse) {
		this.horse = horse;
	}

	public void setSaddle(ItemStack saddle) {
		System.out.println(horse + " saddle " + saddle);
	}

	public void setArmor(ItemStack armor) {
		System.out.println(horse + " armor " + armor);
	}
}
