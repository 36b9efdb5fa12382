// Stand-in for Bukkit's console sender: it has every permission, and what it gets is printed.
package org.bukkit.command;

import org.bukkit.Server;

public class ConsoleCommandSender implements CommandSender {
	private final Server server;

	public ConsoleCommandSender(Server server) {
		this.server = server;
	}

	public void sendMessage(String message) {
		server.print(message);
	}

	public boolean hasPermission(String name) {
		return true;
	}
}
