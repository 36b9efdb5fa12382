// Stand-in for Bukkit's JavaPlugin: ready before the subclass's own fields are set, with its
// config.yml in plugins/<name>/ and the jar's config.yml as its defaults.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private static PluginDescriptionFile loading;
	private final Server server = Bukkit.getServer();
	private final PluginDescriptionFile description = loading;
	private final File configFile = new File(server.getFolder(), "plugins/" + description.getName() + "/config.yml");
	private FileConfiguration config;

	/** Reads the loader's plugin.yml and creates its main class. */
	public static JavaPlugin load(ClassLoader loader) throws ReflectiveOperationException {
		loading = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		return (JavaPlugin) loader.loadClass(loading.getMain()).getDeclaredConstructor().newInstance();
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Command getCommand(String name) {
		return server.getPluginCommand(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = new FileConfiguration(getClass().getClassLoader().getResourceAsStream("config.yml"), configFile);
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void onEnable() {
	}
}
