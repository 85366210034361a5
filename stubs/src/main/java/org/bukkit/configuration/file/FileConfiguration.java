// Stand-in for the Bukkit API's file configuration: dotted paths over YAML maps, read and written
// with SnakeYAML, and a second configuration whose values serve as defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's FileConfiguration is abstract, with YamlConfiguration as its YAML form; this stub is
 * concrete and parses YAML itself.
 */
public class FileConfiguration {
	private Map<String, Object> root = new LinkedHashMap<>();
	private FileConfiguration defaults;
	private boolean copyDefaults;

	public class Options {
		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}

	public Options options() {
		return new Options();
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	@SuppressWarnings("unchecked")
	public void load(InputStream in) throws IOException {
		try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			Object loaded = new Yaml().load(reader);
			root = loaded instanceof Map ? (Map<String, Object>) loaded : new LinkedHashMap<>();
		}
	}

	/** Writes the values, with the defaults missing from them when copyDefaults is on. */
	public void save(File file) throws IOException {
		if (copyDefaults && defaults != null) {
			merge(defaults.root, root);
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(root, out);
		}
	}

	@SuppressWarnings("unchecked")
	private static void merge(Map<String, Object> from, Map<String, Object> into) {
		for (Map.Entry<String, Object> e : from.entrySet()) {
			Object have = into.get(e.getKey());
			if (have == null && e.getValue() instanceof Map) {
				have = new LinkedHashMap<String, Object>();
				into.put(e.getKey(), have);
			}
			if (have == null) {
				into.put(e.getKey(), e.getValue());
			} else if (have instanceof Map && e.getValue() instanceof Map) {
				merge((Map<String, Object>) e.getValue(), (Map<String, Object>) have);
			}
		}
	}

	@SuppressWarnings("unchecked")
	public Object get(String path) {
		Object node = root;
		for (String key : path.split("\\.")) {
			node = node instanceof Map ? ((Map<String, Object>) node).get(key) : null;
		}
		return node == null && defaults != null ? defaults.get(path) : node;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> node = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = node.get(keys[i]);
			if (!(child instanceof Map)) {
				child = new LinkedHashMap<String, Object>();
				node.put(keys[i], child);
			}
			node = (Map<String, Object>) child;
		}
		// A null value is stored as a null entry here, where Bukkit's set removes the key.
		node.put(keys[keys.length - 1], value);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				if (item != null) {
					list.add(item.toString());
				}
			}
		}
		return list;
	}
}
