// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final File file;
	private Map<String, Object> data = new HashMap<>();

	public FileConfiguration(File file) {
		this.file = file;
		try (FileReader reader = new FileReader(file)) {
			data = new Yaml().load(reader);
		} catch (IOException e) {
			// No file yet: empty.
		}
	}

	/**
	 * Keys stay flat; Bukkit would split dotted paths into nested sections.
	 */
	public void set(String path, Object value) { data.put(path, value); }

	public boolean getBoolean(String path) { return Boolean.TRUE.equals(data.get(path)); }

	public void save() {
		file.getParentFile().mkdirs();
		try (FileWriter writer = new FileWriter(file)) {
			new Yaml().dump(data, writer);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
