/*
 * Stores a new mention message from the set-message command: it joins the arguments with spaces,
 * turns & colour codes into section-sign codes, and saves the result under Message in the
 * plug-in's config, but only when the sender has pm.setmessage and gave at least one word.
 */
package commands;

import me.dradetro.pm.PlayerMention;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class SetMessage implements CommandExecutor {
	Plugin PM = PlayerMention.getInstance();

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		StringBuilder sb = new StringBuilder();
		// Joined like the other set commands. The menu's SetMessage button sends a whole chat
		// line here as the arguments.
		for (int i = 0; i < args.length; i ++) {
			sb.append(args[i]).append(" ");
		}
		// For args {"&eHey", "%player%"} this gives "§eHey %player%"; trim drops the space the
		// loop leaves after the last word.
		String message = ChatColor.translateAlternateColorCodes('&', sb.toString().trim());
		
				if (!sender.hasPermission("pm.setmessage")) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', PM.getConfig().getString("No_Permission_Message").trim()));
					return false;
					
				}
				if (args.length == 0) {
					sender.sendMessage(ChatColor.RED + "Please specify a message");
					return false;
				}
				PM.getConfig().set("Message", message);
				PM.saveConfig();
				sender.sendMessage(ChatColor.GREEN + "Successfully set the Message to '§r" + message + ChatColor.GREEN + "'");
					return true;
	}

}
