/*
 * Removes path-special characters, dots and spaces from a name by mapping each one to an empty
 * replacement and passing that map, with "_", to RandomUtils.escapeWithMap.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class FileNameSanitizer {

	private static Map replacements;

	public static String sanitize(String name)
	{
		// The map is built on the first call and reused afterwards.
		if (replacements == null) {
			replacements = new HashMap();
			replacements.put("/", "");
			replacements.put("\\", "");
			replacements.put("?", "");
			replacements.put("%", "");
			replacements.put("*", "");
			replacements.put(":", "");
			replacements.put("|", "");
			replacements.put("\"", "");
			replacements.put("<", "");
			replacements.put(">", "");
			replacements.put(".", "");
			replacements.put(" ", "");
		}
		return RandomUtils.escapeWithMap(name, "_", replacements);
	}

}
