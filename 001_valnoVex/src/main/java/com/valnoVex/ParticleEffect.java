package com.valnoVex;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public enum ParticleEffect {
	NOTE(Effect.NOTE), ENCHANTMENT_TABLE(Effect.FLYING_GLYPH);

	private final Effect effect;

	ParticleEffect(Effect effect) {
		this.effect = effect;
	}

	/**
	 * Shows amount particles at center to each player in its world within range blocks of it.
	 */
	public void display(Location center, double range, float offsetX, float offsetY, float offsetZ,
			float speed, int amount) {
		for (Player player : center.getWorld().getPlayers()) {
			if (player.getLocation().distance(center) <= range) {
				player.spigot().playEffect(center, effect, 0, 0, offsetX, offsetY, offsetZ, speed,
						amount, (int) range);
			}
		}
	}
}
