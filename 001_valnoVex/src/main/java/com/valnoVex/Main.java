/*
 * Lets a permitted player spawn a saddled, tamed skeleton horse with /vhorse, mount it, and see
 * spawn flames, smoke and a short burst of bats, with a repeating particle task over every online
 * player. Each horse spawned this way goes into a shared set, and the vehicle-exit listener
 * consults that set to despawn the horse once a player dismounts. onEnable must register the
 * listener first, or horses are never cleaned up.
 */
package com.valnoVex;

import java.util.HashSet;
import java.util.Set;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.vehicle.VehicleExitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin implements Listener {
	/**
	 * Holds the horses spawned by the command. Entries are added on spawn and taken out by
	 * removemount when a player leaves that vehicle.
	 */
	private final Set<Entity> horses = new HashSet<>();
	/**
	 * Scheduler id of the current particle task, kept so the next spawn can cancel it before
	 * starting another.
	 */
	private int particles;

	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
	}

	@EventHandler
	public void removemount(final VehicleExitEvent e) {
		// Only player exits count, so a tracked horse stays in the set while any other kind of
		// rider leaves it.
		if (!(e.getExited() instanceof Player)) {
			return;
		}
		// Removes only horses spawned by /vhorse.
		if (horses.remove(e.getVehicle())) {
			e.getVehicle().remove();
		}
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// A non-player sender gets false, which Bukkit answers by showing the command's usage
		// text.
		if (!(sender instanceof Player)) {
			return false;
		}

		Player player = (Player) sender;

		// The horse spawns only when the command is /vhorse in any letter case, the sender holds
		// horsem.spawn and there are no arguments. The argument checks further down run no matter
		// which branch was taken here.
		if (cmd.getName().equalsIgnoreCase("Vhorse")
				&& player.hasPermission("horsem.spawn")) {
			if (args.length == 0) {
				@SuppressWarnings("deprecation")
				Entity e = player.getWorld().spawnEntity(player.getLocation(),
						EntityType.HORSE);
				horses.add(e);
				player.playSound(player.getLocation(), Sound.HORSE_ARMOR,
						100.9F, 100.9F);
				// The cast holds because the entity was just spawned as EntityType.HORSE.
				Horse horse = (Horse) e;
				horse.setVariant(Horse.Variant.SKELETON_HORSE);
				horse.getWorld().playEffect(horse.getLocation(),
						Effect.MOBSPAWNER_FLAMES, 1);
				horse.getWorld().playEffect(horse.getLocation(),
						Effect.MOBSPAWNER_FLAMES, 2);
				horse.getWorld().playEffect(horse.getLocation(),
						Effect.MOBSPAWNER_FLAMES, 3);
				horse.getWorld().playEffect(horse.getLocation(),
						Effect.MOBSPAWNER_FLAMES, 4);
				horse.getWorld().playEffect(horse.getLocation(),
						Effect.MOBSPAWNER_FLAMES, 5);
				horse.getWorld().playEffect(horse.getLocation(),
						Effect.MOBSPAWNER_FLAMES, 6);
				horse.getWorld().playEffect(horse.getLocation(),
						Effect.MOBSPAWNER_FLAMES, 7);
				horse.getWorld().playEffect(horse.getLocation(),
						Effect.MOBSPAWNER_FLAMES, 8);
				horse.getWorld().playEffect(horse.getLocation(),
						Effect.MOBSPAWNER_FLAMES, 9);
				horse.getWorld().playEffect(horse.getLocation(),
						Effect.MOBSPAWNER_FLAMES, 10);
				horse.getWorld().playEffect(horse.getLocation(),
						Effect.MOBSPAWNER_FLAMES, 11);
				horse.getWorld().playEffect(horse.getLocation(),
						Effect.MOBSPAWNER_FLAMES, 12);
				horse.getWorld().playEffect(horse.getLocation(), Effect.SMOKE,
						12);
				horse.getWorld().playEffect(horse.getLocation(), Effect.SMOKE,
						12);
				horse.getWorld().playEffect(horse.getLocation(), Effect.SMOKE,
						12);

				// Ten bats spawn two blocks above the player's feet, so they appear over the rider
				// rather than inside the horse.
				final Bat bat = (Bat) player.getWorld().spawnEntity(
						player.getLocation().add(0, 2, 0), EntityType.BAT);
				final Bat bat1 = (Bat) player.getWorld().spawnEntity(
						player.getLocation().add(0, 2, 0), EntityType.BAT);
				final Bat bat2 = (Bat) player.getWorld().spawnEntity(
						player.getLocation().add(0, 2, 0), EntityType.BAT);
				final Bat bat3 = (Bat) player.getWorld().spawnEntity(
						player.getLocation().add(0, 2, 0), EntityType.BAT);
				final Bat bat4 = (Bat) player.getWorld().spawnEntity(
						player.getLocation().add(0, 2, 0), EntityType.BAT);
				final Bat bat5 = (Bat) player.getWorld().spawnEntity(
						player.getLocation().add(0, 2, 0), EntityType.BAT);
				final Bat bat6 = (Bat) player.getWorld().spawnEntity(
						player.getLocation().add(0, 2, 0), EntityType.BAT);
				final Bat bat7 = (Bat) player.getWorld().spawnEntity(
						player.getLocation().add(0, 2, 0), EntityType.BAT);
				final Bat bat8 = (Bat) player.getWorld().spawnEntity(
						player.getLocation().add(0, 2, 0), EntityType.BAT);
				final Bat bat9 = (Bat) player.getWorld().spawnEntity(
						player.getLocation().add(0, 2, 0), EntityType.BAT);

				// Each bat is pushed along the player's facing direction at 1.1 times its unit
				// length, so all ten fly off the same way.
				bat.setVelocity(player.getLocation().getDirection()
						.multiply(1.1D));
				bat.setCustomName("§e*VIP*");
				bat1.setVelocity(player.getLocation().getDirection()
						.multiply(1.1D));
				bat1.setCustomName("§e*VIP*");
				bat2.setVelocity(player.getLocation().getDirection()
						.multiply(1.1D));
				bat2.setCustomName("§e*VIP*");
				bat3.setVelocity(player.getLocation().getDirection()
						.multiply(1.1D));
				bat3.setCustomName("§e*VIP*");
				bat4.setVelocity(player.getLocation().getDirection()
						.multiply(1.1D));
				bat4.setCustomName("§e*VIP*");
				bat5.setVelocity(player.getLocation().getDirection()
						.multiply(1.1D));
				bat5.setCustomName("§e*VIP*");
				bat6.setVelocity(player.getLocation().getDirection()
						.multiply(1.1D));
				bat6.setCustomName("§e*VIP*");
				bat7.setVelocity(player.getLocation().getDirection()
						.multiply(1.1D));
				bat7.setCustomName("§e*VIP*");
				bat8.setVelocity(player.getLocation().getDirection()
						.multiply(1.1D));
				bat8.setCustomName("§e*VIP*");
				bat9.setVelocity(player.getLocation().getDirection()
						.multiply(1.1D));

				// The bats are removed after 50 ticks, about 2.5 seconds at 20 ticks per second.
				// The anonymous task captures the final locals to reach them.
				Bukkit.getScheduler().scheduleSyncDelayedTask(this,
						new Runnable() {
							@Override
							public void run() {
								bat.remove();
								bat1.remove();
								bat2.remove();
								bat3.remove();
								bat4.remove();
								bat5.remove();
								bat6.remove();
								bat7.remove();
								bat8.remove();
								bat9.remove();
							}
						}, 50L);
				// Every second (20 ticks)
				getServer().getScheduler().cancelTask(particles);
				// The returned id replaces the previous one, so only the newest task can be
				// cancelled by the next spawn.
				particles = getServer().getScheduler().scheduleSyncRepeatingTask(this,
						new Runnable() {
							@Override
							public void run() {
								// Loop through all online players
								for (Player p : Bukkit.getServer()
										.getOnlinePlayers()) {
									// This task starts at once, repeats every 20 ticks and covers
									// every online player. Each spawning /vhorse replaces the task
									// before it.
									ParticleEffect.NOTE.display(p
											.getLocation().add(0, 2, 0), 15, 1,
											2, 3, 10, 10);
									ParticleEffect.ENCHANTMENT_TABLE.display(p
											.getLocation().add(0, 2, 0), 15, 0,
											0, 0, 10, 10);

								}
							}

						}, 0, 20);

				// Mounting the player and then taming and saddling the horse leave the player
				// riding it at once.
				horse.setPassenger(player);
				horse.setTamed(true);
				horse.getInventory().setSaddle(new ItemStack(Material.SADDLE));
				player.sendMessage(ChatColor.DARK_GRAY + "["
						+ ChatColor.RED + "VIP" + ChatColor.DARK_GRAY + "] "
						+ ChatColor.AQUA + "You ride a Infernus horse!");
			}

		}

		// Exactly one argument gets the usage error whether or not the player has permission.
		if (args.length == 1) {
			player.sendMessage(ChatColor.DARK_GRAY + "["
					+ ChatColor.RED + "VIP" + ChatColor.DARK_GRAY + "] "
					+ ChatColor.DARK_RED + "Error! Use /vhorse");
		}

		// More than one argument gets the usage error. Because of the else, the permission message
		// below is then skipped.
		if (args.length > 1) {
			player.sendMessage(ChatColor.DARK_GRAY + "["
					+ ChatColor.RED + "VIP" + ChatColor.DARK_GRAY + "] "
					+ ChatColor.AQUA + "Error! Use /vhorse");
		}

		else if (!player.hasPermission("horsem.spawn")) {
			player.sendMessage(ChatColor.DARK_GRAY + "["
					+ ChatColor.RED + "VIP" + ChatColor.DARK_GRAY + "] "
					+ ChatColor.DARK_RED + "You don´t have permissions.");
		}

		// Every player path returns true, so Bukkit never adds its own usage text for players.
		return true;
	}

}
