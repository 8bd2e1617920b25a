// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerInteractEvent extends Event
{
	private final Player player;
	private final Block clickedBlock;
	private Result useInteractedBlock = Result.DEFAULT;

	/**
	 * Unlike Bukkit's, it takes no Action, item or block face.
	 */
	public PlayerInteractEvent(Player player, Block clickedBlock)
	{
		this.player = player;
		this.clickedBlock = clickedBlock;
	}

	public Player getPlayer()
	{
		return player;
	}

	public Block getClickedBlock()
	{
		return clickedBlock;
	}

	public Result useInteractedBlock()
	{
		return useInteractedBlock;
	}

	public void setUseInteractedBlock(Result result)
	{
		useInteractedBlock = result;
	}
}
