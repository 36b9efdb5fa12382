package utils;

import org.bukkit.entity.Player;

public class TitleAPI {

	/**
	 * Shows the title and subtitle to the player. Times are in ticks, in the order the player
	 * sees them: fade in, stay, fade out.
	 */
	public static void sendTitle(Player player, int fadeIn, int stay, int fadeOut, String title, String subtitle) {
		// Bukkit's sendTitle takes the texts first, so the arguments are reordered here.
		player.sendTitle(title, subtitle, fadeIn, stay, fadeOut);
	}

}
