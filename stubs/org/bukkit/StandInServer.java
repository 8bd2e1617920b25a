// Stand-in for a Minecraft server running Bukkit.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer
{
	static Map<String, Spot> world;
	private static ArrayList<Listener> listeners;

	public static void main(String[] args) throws ReflectiveOperationException
	{
		world = new HashMap<>();
		listeners = new ArrayList<>();
		Bukkit.pluginManager = (listener, plugin) -> listeners.add(listener);
		Map<String, String> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		Scanner in = new Scanner(System.in, "UTF-8");
		while (in.hasNextLine())
		{
			String[] words = in.nextLine().split(" ", 6);
			try
			{
				Location location = new Location(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
				Block block = location.getBlock();
				Player player = player(words[1]);
				switch (words[0])
				{
				case "place":
					world.put(location.key(), new Spot(location, Material.valueOf(words[1])));
					break;
				case "write":
					String[] lines = {"", "", "", ""};
					String[] written = words[5].split("\\|", -1);
					System.arraycopy(written, 0, lines, 0, written.length);
					// Unlike a Bukkit server, the lines are stored whatever the listeners did,
					// since the stub event cannot be cancelled; only edits made through setLine
					// reach the sign.
					fire(new SignChangeEvent(block, player, lines));
					((Spot) block).lines = lines;
					System.out.println("sign: " + String.join("|", lines));
					break;
				case "open":
					PlayerInteractEvent interact = new PlayerInteractEvent(player, block);
					fire(interact);
					System.out.println(interact.useInteractedBlock() == Event.Result.DENY ? "denied" : "opened");
					break;
				case "break":
					BlockBreakEvent breaking = new BlockBreakEvent(block, player);
					fire(breaking);
					if (!breaking.isCancelled())
					{
						world.remove(location.key());
					}
					System.out.println(breaking.isCancelled() ? "kept" : "broken");
					break;
				default:
					throw new IllegalArgumentException(words[0]);
				}
			}
			catch (RuntimeException e)
			{
				System.out.println("usage: place MATERIAL x y z | write player x y z line|line... | open|break player x y z");
			}
		}
		plugin.onDisable();
	}

	private static void fire(Event event)
	{
		// Handlers run in listener and reflection order, whereas a Bukkit server orders them by
		// EventPriority and can skip cancelled events.
		for (Listener listener : listeners)
		{
			for (Method method : listener.getClass().getMethods())
			{
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
				{
					try
					{
						method.invoke(listener, event);
					}
					catch (ReflectiveOperationException e)
					{
						e.printStackTrace();
					}
				}
			}
		}
	}

	private static Player player(String name)
	{
		return new Player()
		{
			public String getName()
			{
				return name;
			}

			public void sendMessage(String message)
			{
				System.out.println("to " + name + ": " + message);
			}
		};
	}

	static class Spot implements Block, Sign
	{
		private final Location location;
		private final Material type;
		private String[] lines = {"", "", "", ""};

		Spot(Location location, Material type)
		{
			this.location = location;
			this.type = type;
		}

		public Material getType()
		{
			return type;
		}

		public Location getLocation()
		{
			return new Location(location.x, location.y, location.z);
		}

		public Spot getState()
		{
			return this;
		}

		public String getLine(int index)
		{
			return lines[index];
		}
	}
}
