/*
 * Sets the action bar text from the command arguments. The arguments are joined with single spaces
 * and & colour codes are translated, then the text is saved under the ActionBar key once the
 * permission and empty-argument checks pass.
 */
package commands;

import me.dradetro.pm.PlayerMention;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class SetActionBarCmd implements CommandExecutor {
	Plugin PM = PlayerMention.getInstance();

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Example: the args [&aHi, there] join to "&aHi there ", and trimming plus translation
		// turn that into "§aHi there".
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < args.length; i ++) {
			sb.append(args[i]).append(" ");
		}
		String actionbar = ChatColor.translateAlternateColorCodes('&', sb.toString().trim());
		
				if (!sender.hasPermission("pm.setactionbar")) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', PM.getConfig().getString("No_Permission_Message").trim()));
					return false;
					
				}
				if (args.length == 0) {
					sender.sendMessage(ChatColor.DARK_RED + "Please specify an ActionBar");
					return false;
				}
				PM.getConfig().set("ActionBar", actionbar);
				PM.saveConfig();
				// The §r resets formatting, so the stored text shows its own colours before the
				// reply turns green again.
				sender.sendMessage(ChatColor.GREEN + "Successfully set the ActionBar to '§r" + actionbar + ChatColor.GREEN + "'");
					return true;
	}

}
