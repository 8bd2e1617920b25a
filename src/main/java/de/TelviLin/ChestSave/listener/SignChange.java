/*
 * Turns a freshly written wall sign whose first line is [save] into a protection sign for its
 * author when it sits beside a chest or ender chest. Around each adjacent container, an existing
 * marked sign of another player is looked for. If one is found, or no container is adjacent, the
 * sign keeps its typed text. Otherwise the lines become the marker and the player's name, which
 * BlockBreak and Interact later read.
 */
package de.TelviLin.ChestSave.listener;

import de.TelviLin.ChestSave.main.Main;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class SignChange implements Listener{

	@EventHandler
	public void onChange(SignChangeEvent e)
	{
		// The match ignores case, so [SAVE] also works. Standing signs are rejected next, because
		// the listeners only look for wall signs.
		if(!e.getLine(0).equalsIgnoreCase("[save]"))
		{
			return;
		}
		if(e.getBlock().getType() != Material.WALL_SIGN)
		{
			return;
		}
		// Neighbouring positions (including diagonals) checked for a chest to protect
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
		// Set when at least one adjacent container exists, whether or not that container passes
		// the ownership check.
		boolean chest = false;
		for(Location location : temp)
		{
			if(location.getBlock().getType() == Material.CHEST
					|| location.getBlock().getType() == Material.ENDER_CHEST)
			{
				chest = true;
				for(int j = 0; j < 9; j++)
				{
					// A chest that another player saved stays theirs
					Location near = location.getBlock().getLocation().add(j / 3 - 1, 0, j % 3 - 1);
					if(near.getBlock().getType() == Material.WALL_SIGN && ((Sign) near.getBlock().getState()).getLine(0).equalsIgnoreCase("§a§l[Save]")
							&& !((Sign) near.getBlock().getState()).getLine(1).equals(e.getPlayer().getName()))
					{
						return;
					}
				}
			}
		}
		if(!chest)
		{
			return;
		}
		e.setLine(0, "§a§l[Save]");
		e.setLine(1, e.getPlayer().getName());
		e.setLine(2, "");
		e.setLine(3, "");
		e.getPlayer().sendMessage(Main.savemessage);
	}
}
