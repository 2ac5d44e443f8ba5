// Stand-in for the Bukkit server, not the real one: it loads plug-in jars, puts one player
// online in one world and runs the lines typed on standard input.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import org.bukkit.command.Command;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.vehicle.VehicleExitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, JavaPlugin> commands = new HashMap<>();
	public final Player player = new Player(new World());

	/**
	 * Each new Server replaces the one Bukkit.getServer returns, unlike Bukkit, where setServer
	 * refuses a second server.
	 */
	public Server() {
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	/**
	 * Always the single player here; in Bukkit this list changes as players join and quit.
	 */
	public Collection<Player> getOnlinePlayers() {
		return List.of(player);
	}

	public JavaPlugin load(File jar) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put((String) name, plugin);
		}
		plugin.onEnable();
		return plugin;
	}

	public void type(String line) throws Exception {
		String[] words = line.split(" ");
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		if (line.startsWith("/")) {
			String name = words[0].substring(1);
			commands.get(name).onCommand(player, new Command(name), name, args);
		} else if (words[0].equals("perm")) {
			player.permissions.add(args[0]);
		} else if (words[0].equals("leave") && player.vehicle != null) {
			Entity vehicle = player.vehicle;
			player.vehicle = null;
			pluginManager.callEvent(new VehicleExitEvent(vehicle, player));
		} else if (words[0].equals("tick")) {
			for (int i = 0; i < Integer.parseInt(args[0]); i++) {
				scheduler.tick();
			}
		}
	}

	public static void main(String[] jars) throws Exception {
		Server server = new Server();
		for (String jar : jars) {
			server.load(new File(jar));
		}
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			server.type(in.nextLine());
		}
	}
}
