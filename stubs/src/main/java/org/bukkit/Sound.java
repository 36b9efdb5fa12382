// Stand-in for Bukkit's Sound: a few names from the Minecraft 1.12 sound list.
package org.bukkit;

public enum Sound {
	BLOCK_NOTE_PLING, ENTITY_EXPERIENCE_ORB_PICKUP, ENTITY_PLAYER_LEVELUP
}
