/*
 * Sets the subtitle text from the command arguments. They are joined with spaces and & codes are
 * translated to § codes, then the text is saved under the SubTitle config key after the permission
 * and empty-argument checks.
 */
package commands;

import me.dradetro.pm.PlayerMention;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class SetSubTitle implements CommandExecutor {
	Plugin PM = PlayerMention.getInstance();

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < args.length; i ++) {
			sb.append(args[i]).append(" ");
		}
		// The trailing space from the loop is removed by trim, so "&e", "Hey" becomes "§eHey".
		String subtitle = ChatColor.translateAlternateColorCodes('&', sb.toString().trim());
		
				if (!sender.hasPermission("pm.setsubtitle")) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', PM.getConfig().getString("No_Permission_Message").trim()));
					return false;
					
				}
				// The text is built before this check, so no arguments would give an empty string;
				// this check keeps that string out of the config.
				if (args.length == 0) {
					sender.sendMessage(ChatColor.RED + "Please specify a subtitle.");
					return false;
				}
				PM.getConfig().set("SubTitle", subtitle);
				PM.saveConfig();
				sender.sendMessage(ChatColor.GREEN + "Successfully set the subtitle to '§r" + subtitle + ChatColor.GREEN + "'");
					return true;
	}

}
