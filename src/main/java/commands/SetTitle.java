/*
 * Sets the title text from the command arguments. They are joined with spaces, & colour codes are
 * translated and the result is saved under the Title config key, unless the permission or
 * empty-argument check stops it first.
 */
package commands;

import me.dradetro.pm.PlayerMention;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class SetTitle implements CommandExecutor {
	Plugin PM = PlayerMention.getInstance();

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < args.length; i ++) {
			sb.append(args[i]).append(" ");
		}
		// Example: the args [&c&lBig, News] become "§c§lBig News" after the trim and the colour
		// translation.
		String title = ChatColor.translateAlternateColorCodes('&', sb.toString().trim());
		
				if (!sender.hasPermission("pm.settitle")) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', PM.getConfig().getString("No_Permission_Message").trim()));
					return false;
					
				}
				if (args.length == 0) {
					sender.sendMessage(ChatColor.RED + "Please specify a title");
					return false;
				}
				PM.getConfig().set("Title", title);
				PM.saveConfig();
				// Putting §r before the title lets its own colours show, and the green after it
				// restores the reply colour for the closing quote.
				sender.sendMessage(ChatColor.GREEN + "Successfully set the Title to '§r" + title + ChatColor.GREEN + "'");
					return true;
	}

}
