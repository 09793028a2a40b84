// A stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FileConfiguration {
	private Object values;

	public FileConfiguration(Object values) {
		this.values = values;
	}

	private Object get(String path) {
		Object value = values;
		for(String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object values = get(path);
		if(values instanceof List) {
			// Every element becomes text, even maps, and null becomes "null"; Bukkit keeps only
			// scalar elements.
			for(Object value : (List<?>) values) list.add(String.valueOf(value));
		}
		return list;
	}
}
