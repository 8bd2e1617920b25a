// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration
{
	/**
	 * Paths are flat keys here; Bukkit splits dotted paths into nested sections.
	 */
	private Map<String, Object> values = new LinkedHashMap<>();

	public static YamlConfiguration loadConfiguration(File file)
	{
		YamlConfiguration cfg = new YamlConfiguration();
		try (Reader in = Files.newBufferedReader(file.toPath()))
		{
			Map<String, Object> read = new Yaml().load(in);
			if (read != null)
			{
				cfg.values = read;
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return cfg;
	}

	public String getString(String path)
	{
		return Objects.toString(values.get(path), null);
	}

	public void set(String path, Object value)
	{
		values.put(path, value);
	}

	public void save(File file) throws IOException
	{
		Files.write(file.toPath(), new Yaml().dumpAsMap(values).getBytes("UTF-8"));
	}
}
