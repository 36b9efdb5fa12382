/*
 * Builds one shared 27-slot menu with five buttons and listens for clicks on it and for chat. A
 * click is matched by the inventory title and the item's material. The buttons show an about page,
 * toggle update-message in the config, run DisableMessage as the player, or add or remove the
 * player's name in SetMessage. While a name is in that list, onChat takes that player's next chat
 * line, cancels it, and runs setmessage with it on the server thread.
 */
package gui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.dradetro.pm.PlayerMention;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public class GUI implements Listener {
	
	Plugin PM = PlayerMention.getInstance();
	PluginDescriptionFile pdfFile = PM.getDescription();
    
    // Names of players whose next chat message becomes the mention message; chat reads it off the
    // server thread, so the list is synchronized
    public List<String> SetMessage = Collections.synchronizedList(new ArrayList<String>());
	
	/**
	 * The menu is static, so every viewer shares one inventory object, and its title is what click
	 * compares to recognise it.
	 */
	public static Inventory playermention = Bukkit.getServer().createInventory(null, 27, "       §b§lPlayerMention GUI");
	
	
	static {
		// Slots count from 0 in rows of 9: slot 4 is the top-row centre, slot 12 is in the middle
		// row, and slots 20, 22 and 24 spread across the bottom row. Because click tells buttons
		// apart only by material, each button needs a distinct one.
		createButton(Material.SIGN, playermention, 4, "§8[§bAbout§8] ", ChatColor.DARK_GRAY + "About PlayerMention");
		createButton(Material.REDSTONE_BLOCK, playermention, 12, "§8[§bDisableUpdates§8] ", ChatColor.DARK_GRAY + "Disable The Update Message On Join!");
		createButton(Material.LEASH, playermention, 20, "§8[§bSetMessage§8] ", ChatColor.DARK_GRAY + "Sets The Message!");
		createButton(Material.BEDROCK, playermention, 22, "§8[§bCancelSetMessage§8] ", ChatColor.DARK_GRAY + "Cancel Set Message If You Accidently Clicked It!");
		createButton(Material.EMPTY_MAP, playermention, 24, "§8[§bDisableMessage§8] ", ChatColor.DARK_GRAY + "Disable The Message!");
	}
	
	/**
	 * Puts one item of the material into the slot with a display name and a one-line lore,
	 * replacing whatever the slot held.
	 */
	public static void createButton(Material mat, Inventory inv, int Slot, String name, String lore) {
		ItemStack item = new ItemStack(mat);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		meta.setLore(Arrays.asList(lore));
		item.setItemMeta(meta);
		inv.setItem(Slot, item);
	}
	
	public void openMenu(Player p) {
		p.openInventory(playermention);
	}
	
	@EventHandler
	public void click(InventoryClickEvent e) {
		// getCurrentItem can be null, so the cancel below runs before the null return and still
		// applies to such clicks.
		ItemStack clicked = e.getCurrentItem();
		Inventory inv = e.getInventory();
		// Every click while the menu is open is cancelled, so no item moves into or out of it.
		if (inv.getName().equals(playermention.getName())) {
			e.setCancelled(true);
		}
		if (clicked == null) {
			return;
		}
		
		// A button is identified by the menu title plus the item's material.
		if (inv.getName().equals(playermention.getName()) && clicked.getType() == Material.SIGN) {				
				  e.getWhoClicked().closeInventory();
				  e.getWhoClicked().sendMessage(ChatColor.DARK_GRAY + "PlayerMention About Page");
				  e.getWhoClicked().sendMessage("");
				  e.getWhoClicked().sendMessage(ChatColor.AQUA + "Author: Alex Example (Current Author) & Sam Sample (Original Author)");
				  e.getWhoClicked().sendMessage("");
				  e.getWhoClicked().sendMessage("§b§lYou Are Currently Running v" + pdfFile.getVersion());
				  e.getWhoClicked().sendMessage("");
				  e.getWhoClicked().sendMessage(ChatColor.AQUA + "Features:");
				  e.getWhoClicked().sendMessage(ChatColor.AQUA + "- GUI");
				  e.getWhoClicked().sendMessage(ChatColor.AQUA + "- AutoUpdater");
				  e.getWhoClicked().sendMessage(ChatColor.AQUA + "- Customizable Messages");
				  e.getWhoClicked().sendMessage(ChatColor.AQUA + "- You Can Disable Stuff");
				  e.getWhoClicked().sendMessage(ChatColor.AQUA + "- More Coming Soon!");
			return;
		} else if (inv.getName().equals(playermention.getName()) && clicked.getType() == Material.LEASH) {
			 // The list accepts duplicates, so each click adds another entry, and one chat line or
			 // cancel removes only one of them.
			 SetMessage.add(e.getWhoClicked().getName());
			 e.getWhoClicked().sendMessage(ChatColor.DARK_RED + "The Next Thing You Say In Chat Will Be Your Message");
			 e.getWhoClicked().closeInventory();
			return;
		} else if (inv.getName().equals(playermention.getName()) && clicked.getType() == Material.REDSTONE_BLOCK) {
			 // Putting the literal first means a missing key (null) falls through to the error
			 // branch instead of throwing; "TRUE" counts the same as "true".
			 if ("true".equalsIgnoreCase(PM.getConfig().getString("update-message"))) {
				 PM.getConfig().set("update-message", "false");
				 PM.saveConfig();
				 e.getWhoClicked().sendMessage("§aSuccessfully §c§ldisabled §athe update message!");
			 } else if ("false".equalsIgnoreCase(PM.getConfig().getString("update-message"))) {
				 PM.getConfig().set("update-message", "true");
				 PM.saveConfig();
				 e.getWhoClicked().sendMessage("§aSuccessfully §lenabled §athe update message!");
			} else {
				e.getWhoClicked().sendMessage("§4Error. §cSomething went wrong, you either dont have 'update-message' in your config or it is not 'true' or 'false'.");
			}
			return;
			
		} else if (inv.getName().equals(playermention.getName()) && clicked.getType() == Material.BEDROCK) {
			 // Removing a name that is absent changes nothing, so the success line prints even
			 // when no set was pending.
			 SetMessage.remove(e.getWhoClicked().getName());
			 e.getWhoClicked().sendMessage(ChatColor.DARK_RED + "Set Message Has Successfully Been Cancelled!");
			 e.getWhoClicked().closeInventory();
			return;
		} else if (inv.getName().equals(playermention.getName()) && clicked.getType() == Material.EMPTY_MAP) {
			// Dispatching as the clicking player means DisableMessage checks pm.disablemessage
			// against that player.
			e.getWhoClicked().getServer().dispatchCommand(e.getWhoClicked(), "DisableMessage");
			 e.getWhoClicked().closeInventory();
			return;
		}
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent event) {
		// This runs on an async chat thread for every line, so it only reads the synchronized list
		// and leaves the command to the scheduler.
		if(!SetMessage.contains(event.getPlayer().getName())){
			return;
		}else {
		// The whole chat line becomes the setmessage arguments, run on the server thread, and the
		// event is cancelled so the line is not broadcast.
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(PM, () -> Bukkit.getServer().dispatchCommand(event.getPlayer(), "setmessage " + event.getMessage()), 0L);
		event.setCancelled(true);
		// The name is removed after one line, so only this message is captured and the player's
		// later lines go to chat normally.
		SetMessage.remove(event.getPlayer().getName());
		}
	}
}
