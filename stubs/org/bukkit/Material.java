// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material
{
	AIR, CHEST, ENDER_CHEST, SIGN, SIGN_POST, WALL_SIGN
}
