/*
 * Spawns a tamed, saddled, diamond-armored horse under a player who runs /horse with no arguments,
 * and removes it when a player dismounts. The plugin registers itself as its own listener on
 * enable so the exit handler receives events. The horses set links the two paths: the command adds
 * each horse it spawns, and the exit handler removes the vehicle from the world only if it was in
 * that set.
 */
package com.valnoVex;

import java.util.HashSet;
import java.util.Set;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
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
     * Entries leave only when a player exits the horse, so a horse that goes away some other way
     * stays in the set.
     */
    private final Set<Entity> horses = new HashSet<>();

    
    public void onEnable() {
        getServer().getPluginManager().registerEvents(this, this);
    }
    
    // Removes the horse once a player gets off it
    @EventHandler
    public void removemount(VehicleExitEvent d){
        // When a non-player passenger leaves, nothing happens and the horse stays.
        if (d.getExited() instanceof Player){
            // Removes only horses spawned by this command.
            if (horses.remove(d.getVehicle())) {
                d.getVehicle().remove();
            }
            
        }
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            // Returning false makes Bukkit show the command's usage text to the console sender.
            return false;
        }

        Player player = (Player) sender;
        if (cmd.getName().equalsIgnoreCase("horse") && player.hasPermission("horse.spawn")) {
            if(args.length == 0)
            {
                Entity e = player.getWorld().spawnEntity(player.getLocation(), EntityType.HORSE);
                // The cast holds because the entity was spawned as EntityType.HORSE.
                Horse h = (Horse) e;
                horses.add(h);
              
                
                h.setPassenger(player);
                    h.setTamed(true);
                    h.getInventory().setSaddle(new ItemStack(Material.SADDLE));
                    h.getInventory().setArmor(new ItemStack(Material.DIAMOND_BARDING));
                    player.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.GREEN + "E" + ChatColor.DARK_PURPLE + "C" + ChatColor.DARK_GRAY + "] " + ChatColor.AQUA + "You're riding a horse!");
                
            }
                       
        }

        // These checks run after the spawn block. With one argument and no permission, both the
        // usage error and the permission message are sent.
        if (args.length == 1) {
            player.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.GREEN + "E" + ChatColor.DARK_PURPLE + "C" + ChatColor.DARK_GRAY + "] " + ChatColor.DARK_RED + "Error! Use /horse");
        }
        if (args.length > 1) {
            // Print out usage error
            player.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.GREEN + "E" + ChatColor.DARK_PURPLE + "C" + ChatColor.DARK_GRAY + "] " + ChatColor.AQUA + "Error! User /horse");
        } else if (!(player.hasPermission("horse.spawn"))) {
            // Print out no permissions to command
            player.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.GREEN + "E" + ChatColor.DARK_PURPLE + "C" + ChatColor.DARK_GRAY + "] " + ChatColor.DARK_RED + "you dont permissions.");
        }

        // Returning true for every player stops Bukkit from adding its own usage text.
        return true;
    }

}
