/*
 * Keeps a player from using a chest or ender chest when a nearby wall sign bears the protection
 * marker and a different player's name. Candidate positions are gathered as in BlockBreak, except
 * that the clicked block itself is not included. A match denies use of the block and sends the
 * interact message.
 */
package de.TelviLin.ChestSave.listener;

import de.TelviLin.ChestSave.main.Main;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public class Interact implements Listener{

	@EventHandler
	public void onInteract(PlayerInteractEvent e)
	{
		// Clicks in the air carry no block, so they are ignored here.
		if(e.getClickedBlock() == null)
		{
			return;
		}
		if(e.getClickedBlock().getType() == Material.CHEST 
				|| e.getClickedBlock().getType() == Material.ENDER_CHEST)
		{
			// Neighbouring positions (including diagonals) searched for a protection sign
			Location loc1 = e.getClickedBlock().getLocation().add(1, 0, 0);
			Location loc2 = e.getClickedBlock().getLocation().subtract(1, 0, 0);
			Location loc3 = e.getClickedBlock().getLocation().add(0, 0, 1);
			Location loc4 = e.getClickedBlock().getLocation().subtract(0, 0, 1);
			Location loc5 = e.getClickedBlock().getLocation().add(1, 0, 1);
			Location loc6 = e.getClickedBlock().getLocation().subtract(1, 0, 1);
			Location loc7 = e.getClickedBlock().getLocation().add(1, 0, -1);
			Location loc8 = e.getClickedBlock().getLocation().add(-1, 0, 1);
			ArrayList<Location> temp = new ArrayList<>();
			temp.add(loc1);
			temp.add(loc2);
			temp.add(loc3);
			temp.add(loc4);
			temp.add(loc5);
			temp.add(loc6);
			temp.add(loc7);
			temp.add(loc8);
			// An ender chest skips this widening; only a chest with a chest beside it gets that
			// neighbour's 3x3 area appended.
			for(int i = 0; i < 4 && e.getClickedBlock().getType() == Material.CHEST; i++)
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
					// Denying block use stops the chest from opening. The action is not checked,
					// so a left click on a guarded chest also reaches this point and sends the
					// message.
					e.setUseInteractedBlock(Event.Result.DENY);
					p.sendMessage(Main.interactmessage);
					// Returning at the first foreign sign sends the message only once per click.
					return;
				}
			}
		}
	}
}
