// Stand-in for the Bukkit 1.12 server: loads plug-ins, runs their commands, events and tasks on one
// thread (chat comes from the console's), and reads a console where a person acts as players. What
// players get is printed.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server implements PluginManager, BukkitScheduler {
	private final File folder;
	private final PrintStream out;
	private final ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor();
	private final ConsoleCommandSender console = new ConsoleCommandSender(this);
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final List<Object[]> handlers = new ArrayList<Object[]>();
	private final Thread primary;
	private int tasks;

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		// Each new Server replaces the last one here, whereas Bukkit's setServer throws once a
		// server is already set.
		Bukkit.server = this;
		primary = run(Thread::currentThread);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			server.console(line);
		}
		server.stop();
	}

	/** Loads the plug-in whose plugin.yml the loader holds, registers its commands and enables it. */
	public void load(ClassLoader loader) {
		run(() -> {
			JavaPlugin plugin = JavaPlugin.load(loader);
			for (Map.Entry<String, Map<String, Object>> c : plugin.getDescription().getCommands().entrySet()) {
				commands.put(c.getKey().toLowerCase(), new Command((String) c.getValue().get("usage")));
			}
			plugin.onEnable();
			return plugin;
		});
	}

	/**
	 * One console line: join NAME [op] [PERMISSION ...], chat NAME TEXT, click NAME SLOT, or a command.
	 * A chat line's event is called off the server thread, as a real server does.
	 */
	public void console(String line) {
		AsyncPlayerChatEvent chat = run(() -> {
			String[] word = line.split(" ", 3);
			Player player = players.get(word.length > 1 ? word[1] : "");
			if (word[0].equals("join")) {
				player = new Player(this, word[1], new HashSet<String>(Arrays.asList(word.length > 2 ? word[2].split(" ") : new String[0])));
				players.put(word[1], player);
				callEvent(new PlayerJoinEvent(player));
			} else if (!word[0].equals("chat") && !word[0].equals("click")) {
				dispatchCommand(console, line);
			} else if (player == null) {
				print("No player is online by that name.");
			} else if (word[0].equals("click")) {
				Inventory inventory = player.getOpenInventory();
				if (inventory == null) {
					print(player.getName() + " has no inventory open.");
				} else {
					InventoryClickEvent click = callEvent(new InventoryClickEvent(player, inventory, inventory.getItem(Integer.parseInt(word[2]))));
					if (!click.isCancelled()) {
						print("(" + player.getName() + " moves items in slot " + word[2] + ")");
					}
				}
			} else if (word[2].startsWith("/")) {
				dispatchCommand(player, word[2].substring(1));
			} else {
				return new AsyncPlayerChatEvent(player, word[2]);
			}
			return null;
		});
		if (chat != null) {
			callEvent(chat);
			// Back on the server thread, after any task the handlers gave it, the line is shown.
			run(() -> {
				if (!chat.isCancelled()) {
					print("<" + chat.getPlayer().getName() + "> " + chat.getMessage());
				}
				return null;
			});
		}
	}

	/** Runs the task on the server thread and waits for it; a failure is printed and the server goes on. */
	public <T> T run(Callable<T> task) {
		try {
			return thread.submit(task).get();
		} catch (ExecutionException e) {
			e.getCause().printStackTrace(out);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return null;
	}

	public void stop() {
		// Plug-ins are not disabled here, whereas a real server calls each one's onDisable when it
		// stops.
		thread.shutdownNow();
	}

	public void print(String line) {
		out.println(line);
	}

	public File getFolder() {
		return folder;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	/**
	 * Any size is accepted and the holder is ignored, whereas Bukkit rejects a chest size that is
	 * not a multiple of 9.
	 */
	public Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(size, title);
	}

	public Command getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public boolean dispatchCommand(CommandSender sender, String line) {
		if (Thread.currentThread() != primary) {
			throw new IllegalStateException("A command was dispatched off the server thread: " + line);
		}
		String[] word = line.split(" ");
		Command command = getPluginCommand(word[0]);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		try {
			return command.execute(sender, word[0], Arrays.copyOfRange(word, 1, word.length));
		} catch (RuntimeException e) {
			e.printStackTrace(out);
			return false;
		}
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods are found here, whereas Bukkit also registers the listener class's
		// own non-public handlers.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Object[] { listener, method });
			}
		}
	}

	/** Hands the event to each handler that takes its type, in the order they were registered. */
	public <T> T callEvent(T event) {
		// Handlers run in registration order, whereas Bukkit runs them by EventPriority first.
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch (InvocationTargetException e) {
					e.getCause().printStackTrace(out);
				} catch (IllegalAccessException e) {
					e.printStackTrace(out);
				}
			}
		}
		return event;
	}

	public BukkitScheduler getScheduler() {
		return this;
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		thread.schedule(() -> {
			try {
				task.run();
			} catch (RuntimeException e) {
				e.printStackTrace(out);
			}
		}, delay * 50, TimeUnit.MILLISECONDS);
		return ++tasks;
	}
}
