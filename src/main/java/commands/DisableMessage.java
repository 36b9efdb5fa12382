/*
 * Turns the mention message off by writing "disabled" under the Message config key and saving the
 * config, but only for senders who hold pm.disablemessage.
 */
package commands;

import me.dradetro.pm.PlayerMention;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class DisableMessage implements CommandExecutor {
	Plugin PM = PlayerMention.getInstance();
	

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		

				// The refusal reuses No_Permission_Message from the config with & colour codes
				// translated, and returning false also makes Bukkit print the command's usage.
				if (!sender.hasPermission("pm.disablemessage")) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', PM.getConfig().getString("No_Permission_Message").trim()));
					return false;
					
				}
				PM.getConfig().set("Message", "disabled");
				PM.saveConfig();
				sender.sendMessage(ChatColor.GREEN + "Successfully disabled the Message.");
					return true;
	}

}
