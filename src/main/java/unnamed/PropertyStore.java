package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PropertyStore {
	private Map properties;
	private boolean unreadable;
	private final File file;

	/**
	 * @param file
	 *            The file to store the properties in. If this file's parent directories do not exist
	 *            yet, they will be created, but the file will not be created until
	 *            {@link #setValue(String, String)} is called for the first time.
	 */
	public PropertyStore(File file)
	{
		// A plain file name has no parent path of its own; its absolute form does.
		file.getAbsoluteFile().getParentFile().mkdirs();
		this.file = file;
		// A missing or malformed file leaves an empty map, because reload catches the exception.
		// A malformed one is also kept as it is: nothing is written over it.
		reload();
	}

	/**
	 * Version of {@link #load(Reader)} for files.
	 */
	public static Map loadFile(File file) throws IOException
	{
		FileReader in = new FileReader(file);
		try {
			return load(in);
		} finally {
			in.close();
		}
	}

	public static Map load(Reader in) throws IOException
	{
		BufferedReader loader = in instanceof BufferedReader ? (BufferedReader) in : new BufferedReader(in);
		Map properties = new HashMap();
		// Blank lines and lines starting with # are skipped; a line reading END stops reading,
		// matching the marker writeMap appends.
		for (String line; (line = loader.readLine()) != null;) {
			String trimmed = line.trim();
			int length = trimmed.length();
			if (length != 0 && !trimmed.startsWith("#")) {
				if (trimmed.equals("END")) {
					break;
				}
				// A limit of -1 keeps trailing empty strings, so "key=" gives two parts and an
				// empty value rather than counting as a bad line.
				String[] split = trimmed.split("=", -1);
				if (split.length == 2) {
					properties.put(split[0].trim(), split[1].trim());
				} else {
					throw new IOException("This line does not have exactly one '=': " + trimmed);
				}
			}
		}
		return properties;
	}

	private void saveUnlessUnreadable()
	{
		// Writes only while unreadable is false, so every setValue writes the whole file unless
		// reload found a file that it could not read.
		if (!unreadable) {
			try {
				saveFile(properties, file);
			} catch (IOException e) {
				// Save failures are only printed; the new value stays in memory.
				e.printStackTrace();
			}
		}
	}

	public static void saveFile(Map properties, File target) throws IOException
	{
		FileWriter out = new FileWriter(target);
		try {
			writeMap(properties, out);
		} finally {
			out.close();
		}
	}

	public static void writeMap(Map store, Writer out) throws IOException
	{
		for (Map.Entry entry : (Set<Map.Entry>) store.entrySet()) {
			// %n writes the platform line separator, which readLine accepts when loading.
			out.write(String.format("%s=%s%n", entry.getKey(), entry.getValue()));
		}
		out.write("END");
	}

	/**
	 * Load the properties from the file of this PropertyStore, discarding any changes that have not
	 * yet been saved.
	 */
	private void reload()
	{
		try {
			properties = loadFile(file);
		} catch (IOException e) {
			e.printStackTrace();
			properties = new HashMap();
			unreadable = file.exists();
		}
	}

	public String getValue(String key)
	{
		return (String) properties.get(key.trim());
	}

	public String setValue(String key, String value)
	{
		String trimmedKey = key.trim();
		String trimmedVal = value.trim();
		// A value containing = could not be read back, since load demands exactly one = per line.
		if (trimmedKey.contains("=") || trimmedVal.contains("=")) {
			throw new IllegalArgumentException("Neither keys nor values may contain '='");
		}
		Object existingVal = properties.put(trimmedKey, trimmedVal);
		saveUnlessUnreadable();
		return (String) existingVal;
	}

	public void setBoolean(String key, boolean value)
	{
		setValue(key, Boolean.toString(value));
	}

	public String getValueOrDefault(String key, String defaultValue)
	{
		String value = getValue(key);
		return value != null ? value : defaultValue;
	}
}
