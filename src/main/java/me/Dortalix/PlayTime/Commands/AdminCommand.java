/*
 * Handles the admin command: with no arguments it prints an info banner, "help" lists the plugin's
 * commands, "reload" reloads the plugin configuration, and any other first argument prints a
 * shorter banner. Every one of these replies returns true, so Bukkit prints no usage text.
 */
package me.Dortalix.PlayTime.Commands;

import me.Dortalix.PlayTime.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class AdminCommand implements CommandExecutor {

    /**
     * Static, so each new AdminCommand overwrites it and every instance uses the last plugin
     * passed in.
     */
    static Main plugin;

    public AdminCommand(Main instance) {
        plugin = instance;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String cmdL, String[] args) {

        // This compares the label the sender typed, not cmd.getName(), so a command typed under
        // another alias, or sent without pt.admin, falls through to return false.
        if(cmdL.equalsIgnoreCase("admintime")&& sender.hasPermission("pt.admin")){

            if(args.length == 0){//if there are no arguments
                sender.sendMessage(ChatColor.GRAY + "PlayTime v1.0.2 by " + ChatColor.DARK_AQUA + "Quillrock");
                sender.sendMessage(ChatColor.GRAY + "Use " + ChatColor.AQUA + "'/admintime help'" + ChatColor.GRAY + " for more info!");
                return true;
            } else if( args.length >= 1){

                if(args[0].equalsIgnoreCase( "help" ) ){
                    sender.sendMessage(ChatColor.AQUA + "" + ChatColor.STRIKETHROUGH + "=====================================");
                    sender.sendMessage(ChatColor.GRAY + "'/admintime reload' to reload config!");
                    sender.sendMessage(ChatColor.GRAY + "'/playtime' to view playtime");
                    sender.sendMessage(ChatColor.GRAY + "'/playtime <user>' to check other users");
                    sender.sendMessage(ChatColor.GRAY + "'/uptime' to check serer uptime");
                    sender.sendMessage(ChatColor.AQUA + "" + ChatColor.STRIKETHROUGH + "=====================================");
                    return true;
                }

                if(args[0].equalsIgnoreCase( "reload" ) ){
                    plugin.reloadConfig();
                    sender.sendMessage(ChatColor.GREEN + "Configuration reloaded!");
                    return true;
                }

                // Reached for any unmatched first argument, such as "/admintime foo".
                sender.sendMessage(ChatColor.GRAY + "PlayTime v1.0 by " + ChatColor.AQUA + "Quillrock");
                sender.sendMessage(ChatColor.GRAY + "Use '/admintime help' for more info!");
                return true;
            }
        }

        // Returning false makes Bukkit show the command's registered usage message.
        return false;
    }
}
