/*
 * Re-reads the plugin's config from disk for senders holding pm.reload, so hand edits to the file
 * take effect without a restart.
 */
package commands;

import me.dradetro.pm.PlayerMention;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class PMReload implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Plugin PM = PlayerMention.getInstance();
		
			if (!sender.hasPermission("pm.reload")) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', PM.getConfig().getString("No_Permission_Message").trim()));
				return false;
				
			}
			// Values that were set in memory but not saved are lost here, which is why the other
			// commands save right after each set.
			PM.reloadConfig();
			sender.sendMessage(ChatColor.GREEN + "Successfully reloaded PlayerMention.");
				return true;
	}

}
