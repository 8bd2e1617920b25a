// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.block.Block;

public class Location
{
	double x, y, z;

	/**
	 * Unlike Bukkit, no World is taken; coordinates alone pick blocks.
	 */
	public Location(double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Location add(double x, double y, double z)
	{
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	public Location subtract(double x, double y, double z)
	{
		return add(-x, -y, -z);
	}

	public Block getBlock()
	{
		return StandInServer.world.getOrDefault(key(), new StandInServer.Spot(this, Material.AIR));
	}

	String key()
	{
		return x + " " + y + " " + z;
	}
}
