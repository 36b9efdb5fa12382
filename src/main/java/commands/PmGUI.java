/*
 * Opens the single shared menu inventory built in GUI for a player who holds pm.gui, and turns
 * away the console and other non-player senders first.
 */
package commands;

import gui.GUI;

import me.dradetro.pm.PlayerMention;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class PmGUI implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// This check comes before the cast because only a Player has an inventory to open;
		// returning true stops Bukkit from adding usage text.
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "Only players can open the PlayerMention GUI.");
			return true;
		}
		Player cs = (Player) sender;
		Plugin PM = PlayerMention.getInstance();
			if (!sender.hasPermission("pm.gui")) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', PM.getConfig().getString("No_Permission_Message").trim()));
				return false;
				
			}
			// Every player opens the same static inventory, and GUI.click handles the clicks on
			// it.
			cs.openInventory(GUI.playermention);
				return true;
	}

}
