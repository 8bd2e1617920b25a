// Stand-in for the Bukkit API.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public interface Block
{
	Material getType();

	Location getLocation();

	BlockState getState();
}
