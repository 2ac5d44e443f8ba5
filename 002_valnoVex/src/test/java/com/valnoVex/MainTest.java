/*
 * Loads the built plug-in into the stub server and checks /horse by the lines the stub entities
 * print to the captured standard output. type clears the capture first, so each result holds only
 * its own lines.
 */
package com.valnoVex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.event.vehicle.VehicleExitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MainTest {
    final Server server = new Server();
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    JavaPlugin plugin;

    @BeforeEach
    void load() throws Exception {
        plugin = server.load(new File("target/classes"));
        // Set after load, so the plug-in's enable output is not captured.
        System.setOut(new PrintStream(out));
    }

    String type(String... lines) throws Exception {
        out.reset();
        for (String line : lines) {
            server.type(line);
        }
        return out.toString();
    }

    @Test
    void horseGivesArmouredHorse() throws Exception {
        // matches needs the whole output, so the horse must be set up in exactly this order, with
        // armour and no other line.
        assertTrue(type("perm horse.spawn", "/horse").matches("Horse spawned at .*\nPlayer rides Horse\nHorse tamed true\n"
                + "Horse saddle SADDLE\nHorse armor DIAMOND_BARDING\nPlayer reads .*You're riding a horse!\n"));
    }

    @Test
    void wrongUseGetsNoHorse() throws Exception {
        // A sender that is not a player must get nothing printed; the return value is not checked.
        plugin.onCommand(new CommandSender() {}, new Command("horse"), "horse", new String[0]);
        assertEquals("", out.toString());
        assertTrue(type("/horse").matches("Player reads .*you dont permissions.\n"));
        type("perm horse.spawn");
        assertTrue(type("/horse x").matches("Player reads .*Error! Use /horse\n"));
    }

    @Test
    void leavingRemovesTheHorse() throws Exception {
        type("perm horse.spawn", "/horse");
        assertEquals("Horse removed\n", type("leave"));
        var horse = server.player.getWorld().spawnEntity(server.player.getLocation(), EntityType.HORSE);
        // A horse spawned outside the command must stay when the player leaves it.
        server.getPluginManager().callEvent(new VehicleExitEvent(horse, server.player));
        assertTrue(server.player.getWorld().entities.contains(horse));
    }
}
