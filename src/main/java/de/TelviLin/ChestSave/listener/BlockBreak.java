/*
 * Stops a player from breaking a chest, ender chest or sign when a nearby wall sign carries the
 * protection marker on its first line and another player's name on its second. The handler gathers
 * candidate positions on the same Y level. It widens them around an adjoining chest, then scans
 * them for wall signs. At the first marked sign owned by someone else, it cancels the break and
 * tells the player why.
 */
package de.TelviLin.ChestSave.listener;

import de.TelviLin.ChestSave.main.Main;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreak implements Listener{

	@EventHandler
	public void onBreak(BlockBreakEvent e)
	{
		if(e.getBlock() == null)
		{
			return;
		}
		if(e.getBlock().getType() == Material.CHEST 
				|| e.getBlock().getType() == Material.ENDER_CHEST
				|| e.getBlock().getType() == Material.WALL_SIGN
				|| e.getBlock().getType() == Material.SIGN_POST
				|| e.getBlock().getType() == Material.SIGN)
		{
			// Neighbouring positions (including diagonals) plus the block itself, searched for a protection sign
			Location loc1 = e.getBlock().getLocation().add(1, 0, 0);
			Location loc2 = e.getBlock().getLocation().subtract(1, 0, 0);
			Location loc3 = e.getBlock().getLocation().add(0, 0, 1);
			Location loc4 = e.getBlock().getLocation().subtract(0, 0, 1);
			Location loc5 = e.getBlock().getLocation().add(1, 0, 1);
			Location loc6 = e.getBlock().getLocation().subtract(1, 0, 1);
			Location loc7 = e.getBlock().getLocation().add(1, 0, -1);
			Location loc8 = e.getBlock().getLocation().add(-1, 0, 1);
			ArrayList<Location> temp = new ArrayList<>();
			temp.add(loc1);
			temp.add(loc2);
			temp.add(loc3);
			temp.add(loc4);
			temp.add(loc5);
			temp.add(loc6);
			temp.add(loc7);
			temp.add(loc8);
			// Including the broken block itself means a marked sign owned by another player cannot
			// be broken either.
			temp.add(e.getBlock().getLocation());
			// Only the first four entries, the straight neighbours, are tested. For each one that
			// is a chest, all nine cells of its 3x3 square are appended, e.g. a neighbour at x+1
			// adds x through x+2 and z-1 through z+1.
			for(int i = 0; i < 4 && e.getBlock().getType() == Material.CHEST; i++)
			{
				// Signs beside a double chest's other half save it too
				for(int j = 0; j < 9 && temp.get(i).getBlock().getType() == Material.CHEST; j++)
				{
					temp.add(temp.get(i).getBlock().getLocation().add(j / 3 - 1, 0, j % 3 - 1));
				}
			}
			Player p = e.getPlayer();
			for(Location location : temp)
			{
				// Only wall signs are read, so standing signs around the chest are never checked.
				// A marked sign showing the breaker's own name is skipped and scanning goes on.
				if(location.getBlock().getType() == Material.WALL_SIGN)
				{
					Sign s = (Sign) location.getBlock().getState();
					if(!s.getLine(0).equalsIgnoreCase("§a§l[Save]"))
					{
						continue;
					}
					if(p.getName().equals(s.getLine(1)))
					{
						continue;
					}
					e.setCancelled(true);
					p.sendMessage(Main.breakmessage);
					return;
				}
			}
		}
	}
}
