// Stand-in for Bukkit's Player: an op has every permission, another player those it joined with.
// What the player gets is printed on the console behind its name.
package org.bukkit.entity;

import java.util.Set;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {
	private final Server server;
	private final String name;
	private final Set<String> permissions;
	private Inventory open;

	public Player(Server server, String name, Set<String> permissions) {
		this.server = server;
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public Server getServer() {
		return server;
	}

	public Location getLocation() {
		return new Location();
	}

	/**
	 * Op is just a permission named op here, whereas in Bukkit it is separate from the permission
	 * set.
	 */
	public boolean isOp() {
		return permissions.contains("op");
	}

	public boolean hasPermission(String permission) {
		return isOp() || permissions.contains(permission);
	}

	public void sendMessage(String message) {
		server.print("[" + name + "] " + message);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		sendMessage("(sound) " + sound);
	}

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		sendMessage("(title) " + title + " (subtitle) " + subtitle);
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {
		public void sendMessage(ChatMessageType position, BaseComponent... components) {
			Player.this.sendMessage("(" + position + ") " + BaseComponent.toLegacyText(components));
		}
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
		sendMessage("(inventory) " + inventory.getName());
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null) {
				sendMessage("  slot " + slot + ": " + item.getType() + " " + item.getItemMeta().getDisplayName());
			}
		}
	}

	/**
	 * Null when nothing is open, whereas Bukkit returns an InventoryView and never null.
	 */
	public Inventory getOpenInventory() {
		return open;
	}

	public void closeInventory() {
		open = null;
	}
}
