/*
 * Turns the title off by writing "disabled" under the Title config key and saving the config, once
 * the sender holds pm.disabletitle.
 */
package commands;

import me.dradetro.pm.PlayerMention;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class DisableTitle implements CommandExecutor {
	Plugin PM = PlayerMention.getInstance();
	

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		

				if (!sender.hasPermission("pm.disabletitle")) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', PM.getConfig().getString("No_Permission_Message").trim()));
					return false;
					
				}
				// Only the Title key is overwritten here; the SubTitle value stays in the config
				// as it was.
				PM.getConfig().set("Title", "disabled");
				PM.saveConfig();
				sender.sendMessage(ChatColor.GREEN + "Successfully disabled the Title/SubTitle.");
					return true;
	}

}
