/*
 * Turns the action bar off by writing the string "disabled" under the ActionBar config key and
 * saving the config, once the sender passes a permission check.
 */
package commands;

import me.dradetro.pm.PlayerMention;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class DisableActionBar implements CommandExecutor {
	Plugin PM = PlayerMention.getInstance();
	

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		

				if (!sender.hasPermission("pm.disableactionbar")) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', PM.getConfig().getString("No_Permission_Message").trim()));
					return false;
					
				}
				// Saving straight after set puts the change on disk, so a later reload keeps it
				// instead of dropping it.
				PM.getConfig().set("ActionBar", "disabled");
				PM.saveConfig();
				sender.sendMessage(ChatColor.GREEN + "Successfully disabled the ActionBar.");
					return true;
	}

}
