/*
 * Turns chat mentions of online players into a configured highlight and alerts each mentioned
 * player with a sound, message, title and action bar. The chat listener uses the plugin config and
 * a single shared action-bar helper. The startup method prints a console banner with an update
 * check, then registers this class and a GUI listener and binds each command to its executor.
 * Joining players with the right rights get a delayed update notice.
 */
package me.dradetro.pm;

import commands.DisableActionBar;
import commands.DisableMessage;
import commands.DisableTitle;
import commands.PMReload;
import commands.PmGUI;
import commands.SetActionBarCmd;
import commands.SetMessage;
import commands.SetSubTitle;
import commands.SetTitle;

import gui.GUI;

import java.util.regex.Pattern;

import me.dradetro.pm.updater.UpdateChecker;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

import utils.ActionBarAPI;
import utils.TitleAPI;

public class PlayerMention extends JavaPlugin implements Listener
{
	/**
	 * Set by the constructor, so getInstance returns the plugin object the server created.
	 */
	private static PlayerMention instance;
	public PlayerMention()
	{
		instance = this;
	}

	public static PlayerMention getInstance() {
		return instance;
	}
	
	
	/**
	 * Field initializers run while the plugin is constructed, so the console sender is looked up
	 * once and reused by every console message below.
	 */
	Server server = this.getServer();
	ConsoleCommandSender console = server.getConsoleSender();
	private final String ID = "8963"; 
	private final String DOWNLOADURL = "https://www.spigotmc.org/resources/playermention-now-with-1-10-support"; 

	ActionBarAPI bar = new ActionBarAPI(); 

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e){
	// Built once per chat event; the %player% and %nick% placeholders are filled in separately for
	// each mentioned player further down.
	String replacement = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Prefix"));
	String newMessage = e.getMessage();
	for (Player on : Bukkit.getServer().getOnlinePlayers()){
		if (!on.hasPermission("pm.receive")){
			continue;
	}
		// Replace every case-insensitive mention of this player's name, as a whole word, with the configured prefix format
		Pattern name = Pattern.compile("(?i)\\b" + on.getName() + "\\b");
		newMessage = name.matcher(newMessage).replaceAll(replacement.replaceAll("%player%", on.getName()).replaceAll("%nick%", on.getDisplayName()));
	// Tested against the original message, not newMessage, so the highlight text from earlier
	// players can neither hide nor fake a mention of this one.
	if (name.matcher(e.getMessage()).find()){
		// Sound.valueOf throws IllegalArgumentException when the configured name is not a Sound
		// constant; then no sound plays, and the other notifications still go out.
		try {
		on.playSound(on.getLocation(), Sound.valueOf(getConfig().getString("Sound")), 100.0F, 1.0F);
		} catch (IllegalArgumentException ex) {
		}
		// Any case of "disabled" turns the chat notice off. Unlike the highlight, the placeholders
		// here name the sender rather than the mentioned player.
		if (!getConfig().getString("Message").equalsIgnoreCase("disabled")){
		on.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Message").replaceAll("%player%", e.getPlayer().getName()).replaceAll("%nick%", e.getPlayer().getDisplayName())));
	}
		if (!getConfig().getString("Title").equalsIgnoreCase("disabled")){
			// The subtitle has no switch of its own and is only shown when the title is enabled.
			TitleAPI.sendTitle(on, 0, 100, 20, ChatColor.translateAlternateColorCodes('&', getConfig().getString("Title")).replaceAll("%player%", e.getPlayer().getName()).replaceAll("%nick%", e.getPlayer().getDisplayName()), ChatColor.translateAlternateColorCodes('&', getConfig().getString("SubTitle").replaceAll("%player%", e.getPlayer().getName()).replaceAll("%nick%", e.getPlayer().getDisplayName())));
	}
		if (!getConfig().getString("ActionBar").equalsIgnoreCase("disabled")){
			bar.sendActionBar(on, ChatColor.translateAlternateColorCodes('&', getConfig().getString("ActionBar").replaceAll("%player%", e.getPlayer().getName()).replaceAll("%nick%", e.getPlayer().getDisplayName())));
		}
	}
	}
	// The rewritten text replaces the chat line for every recipient, so the highlight is seen by
	// all, not only the mentioned player.
	e.setMessage(newMessage);

	}
	
	/**
	 * Compares this plugin's version with what UpdateChecker reports for the resource ID and
	 * prints the result to the console.
	 */
	public void uNeedAUpdate(){
	if (UpdateChecker.needUpdate(ID, this.getDescription().getVersion())){
	console.sendMessage("  \u00a7cThere is a new update available, download it here: \u00a76" + DOWNLOADURL + "." + ID);
	}else {
	  console.sendMessage("            \u00a7aYou're up to date!");
	}
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
    // The setting is read as a string and only the text "true", in any case, enables the notice.
    if (this.getConfig().getString("update-message").equalsIgnoreCase("true")){
    if (e.getPlayer().isOp() || e.getPlayer().hasPermission("pm.updates")){
	// The check runs when the player joins, before the delay.
	if (UpdateChecker.needUpdate(ID, this.getDescription().getVersion())){
    Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable(){

		@Override
		public void run() {
			e.getPlayer().sendMessage("\u00a7f[\u00a7aPlayerMention\u00a7f] \u00a7cThere is a new update available, download it here: \u00a76" + ChatColor.BOLD + DOWNLOADURL + "." + ID);
			
		}
    	
    }, 200L);
    }
	}
    }
}

	
    
  public void onEnable(){
      PluginDescriptionFile pdfFile = this.getDescription();
      console.sendMessage("");
      console.sendMessage(ChatColor.DARK_GRAY + "-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=--=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
      console.sendMessage("");
      console.sendMessage(ChatColor.AQUA + " PlayerMention By Quillfen And Brackmoor Has Been Enabled!");
      console.sendMessage("");
      console.sendMessage(ChatColor.AQUA + "                     Version: " + pdfFile.getVersion());
      console.sendMessage("");
      console.sendMessage(ChatColor.GREEN + "     My Website: http://www.quillfen.example/");
      console.sendMessage("");
      // The update check runs before the config defaults are copied, so it relies only on the
      // plugin description.
      this.uNeedAUpdate();
      console.sendMessage("");
      console.sendMessage(ChatColor.DARK_GRAY + "-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=--=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
      console.sendMessage("");
      Bukkit.getServer().getPluginManager().registerEvents(this, this);
      // Adds default values for keys missing from the config, and saveConfig writes them to disk
      // so the handlers' getString lookups find them.
      this.getConfig().options().copyDefaults(true);
      this.saveConfig();
      this.getServer().getPluginManager().registerEvents(new GUI(), this);
      this.getCommand("pmgui").setExecutor(new PmGUI());
      this.getCommand("setmessage").setExecutor(new SetMessage());
      this.getCommand("disablemessage").setExecutor(new DisableMessage());
      this.getCommand("disabletitle").setExecutor(new DisableTitle());
      this.getCommand("pmreload").setExecutor(new PMReload());
      this.getCommand("setsubtitle").setExecutor(new SetSubTitle());
      this.getCommand("settitle").setExecutor(new SetTitle());
      this.getCommand("disableactionbar").setExecutor(new DisableActionBar());
      this.getCommand("setactionbar").setExecutor(new SetActionBarCmd());
}



}
