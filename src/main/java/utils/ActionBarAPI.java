package utils;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

public class ActionBarAPI {

	/**
	 * Shows the text above the player's hotbar. § colour codes in it are kept.
	 */
	public void sendActionBar(Player player, String message) {
		// fromLegacyText splits the § codes into coloured components.
		player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(message));
	}

}
