/*
 * Loads the built plug-in into the stub server, captures what the stub entities print, and checks
 * /vhorse by the exact lines that appear. The one player stands at 0, 64, 0 with yaw and pitch 0,
 * which fixes the positions and velocities the tests expect.
 */
package com.valnoVex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.vehicle.VehicleExitEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MainTest {
	final Server server = new Server();
	final World world = server.player.getWorld();
	final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@BeforeEach
	void load() throws Exception {
		server.load(new File("target/classes"));
		// Set after load, so anything printed while the plug-in loads and enables is not captured.
		System.setOut(new PrintStream(out));
	}

	String type(String... lines) throws Exception {
		out.reset();
		for (String line : lines) {
			server.type(line);
		}
		return out.toString();
	}

	/**
	 * Counts only whole lines equal to line.
	 */
	static long count(String log, String line) {
		return log.lines().filter(line::equals).count();
	}

	@Test
	void vhorseGivesInfernusBatsAndParticles() throws Exception {
		String log = type("perm horsem.spawn", "/vhorse", "tick 49");
		assertTrue(log.contains("Horse variant SKELETON_HORSE\neffect MOBSPAWNER_FLAMES 1"));
		assertTrue(log.contains("Player rides Horse\nHorse tamed true\nHorse saddle SADDLE\n"));
		assertTrue(log.contains("You ride a Infernus horse!"));
		// The bats appear two blocks above the player. The facing vector for yaw and pitch 0 is
		// -0.0, -0.0, 1.0, so the expected velocity is that vector times 1.1.
		assertEquals(10, count(log, "Bat spawned at 0.0, 66.0, 0.0"));
		assertEquals(10, count(log, "Bat velocity -0.0, -0.0, 1.1"));
		assertEquals(3, count(log, "Player sees 10 NOTE at 0.0, 66.0, 0.0"));
		assertEquals(3, count(log, "Player sees 10 FLYING_GLYPH at 0.0, 66.0, 0.0"));
		assertEquals(0, count(log, "Bat removed"));
		// The bats outlive tick 49, and all ten go on tick 50.
		assertEquals(10, count(type("tick 1"), "Bat removed"));
		assertEquals(1, count(type("/vhorse", "tick 20"), "Player sees 10 NOTE at 0.0, 66.0, 0.0"));
	}

	@Test
	void wrongUseGetsItsMessageOnly() throws Exception {
		assertEquals(false, new Main().onCommand(new CommandSender() {}, new Command("vhorse"), "vhorse", new String[0]));
		// matches needs the whole output, so the refusal must be the only line printed; .* covers
		// the colour codes.
		assertTrue(type("/vhorse").matches("Player reads .*t have permissions.\n"));
		type("perm horsem.spawn");
		assertTrue(type("/vhorse x").matches("Player reads .*Error! Use /vhorse\n"));
		assertTrue(type("/vhorse x y").matches("Player reads .*Error! Use /vhorse\n"));
	}

	@Test
	void leavingRemovesOnlyWhatAPlayerLeaves() throws Exception {
		type("perm horsem.spawn", "/vhorse");
		assertEquals("Horse removed\n", type("leave"));
		Entity horse = world.spawnEntity(server.player.getLocation(), EntityType.HORSE);
		Entity bat = world.spawnEntity(server.player.getLocation(), EntityType.BAT);
		// A bat leaving this horse, and the player leaving a horse the command did not spawn, must
		// both leave that horse in the world.
		server.getPluginManager().callEvent(new VehicleExitEvent(horse, bat));
		server.getPluginManager().callEvent(new VehicleExitEvent(horse, server.player));
		assertTrue(world.entities.contains(horse));
	}

	@Test
	void particlesReachNoPlayerBeyondTheRange() {
		// The centre is 16 blocks from the player, beyond the range of 15, so nothing is shown.
		ParticleEffect.NOTE.display(new Location(world, 16, 64, 0, 0, 0), 15, 1, 2, 3, 10, 10);
		assertEquals("", out.toString());
	}
}
