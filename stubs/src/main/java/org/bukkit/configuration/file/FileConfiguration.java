// Stand-in for Bukkit's YAML configuration: flat keys, with defaults under the values.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private boolean copyDefaults;

	/** Reads the defaults from the stream and the values from the file, where each exists. */
	public FileConfiguration(InputStream defaultsStream, File file) {
		try {
			read(defaultsStream, defaults);
			if (file.exists()) {
				read(new FileInputStream(file), values);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Adds the stream's keys to the map and closes the stream. */
	private static void read(InputStream stream, Map<String, Object> into) throws IOException {
		if (stream != null) {
			try (InputStream in = stream) {
				Map<String, Object> yaml = new Yaml().load(in);
				if (yaml != null) {
					into.putAll(yaml);
				}
			}
		}
	}

	/** The value, or the default where none is set, as text. */
	public String getString(String path) {
		Object value = values.containsKey(path) ? values.get(path) : defaults.get(path);
		return value == null ? null : value.toString();
	}

	public void set(String path, Object value) {
		// Bukkit removes the key when the value is null, so the default shows again; here null is
		// stored.
		values.put(path, value);
	}

	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	/** Writes the values, and the defaults beneath them once copyDefaults is on. */
	public void save(File file) throws IOException {
		Map<String, Object> all = new LinkedHashMap<String, Object>(copyDefaults ? defaults : values);
		all.putAll(values);
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
		try {
			new Yaml(options).dump(all, writer);
		} finally {
			writer.close();
		}
	}
}
