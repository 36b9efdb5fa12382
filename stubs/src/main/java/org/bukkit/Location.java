// Stand-in for Bukkit's Location: the stand-in's players stand nowhere in particular.
package org.bukkit;

public class Location {
}
