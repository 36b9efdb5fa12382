// Stand-in for Bukkit's Material: the item types of the PlayerMention menu.
package org.bukkit;

public enum Material {
	BEDROCK, EMPTY_MAP, LEASH, REDSTONE_BLOCK, SIGN
}
